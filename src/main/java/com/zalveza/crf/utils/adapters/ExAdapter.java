package com.zalveza.crf.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;

import java.util.List;
import java.util.Map;

/**
 * Shows each map's "title" value in the agir_liste_item TextView of the layout passed as resId.
 */
public class ExAdapter extends ArrayAdapter<Map<String, ?>> {
    private int resId = 0;
    private LayoutInflater inflater;// pour gonfler les vues des items
    private List<Map<String, ?>> listitem;

    public ExAdapter(Context context, int resId, List<Map<String, ?>> listDepartement) {
        // The superclass gets resource 0 because getView inflates resId itself.
        super(context, 0, listDepartement);
        this.resId = resId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listitem = listDepartement;
    }

    /**
     * A new row view is inflated on every call and convertView is not reused. Each map needs a
     * non-null "title", or toString throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // gonfle une nouvelle View pour cet item
        View view = inflater.inflate(this.resId,parent, false);

        // recupere le TextView de la vue qui doit afficher le nom de cet poste
        TextView titre = (TextView)view.findViewById(R.id.agir_liste_item);

        // On met a jour ce poste
        titre.setText(listitem.get(position).get("title").toString());
        // retourne la view mise a jour du nom de ce poste
        return view;
    }
}
