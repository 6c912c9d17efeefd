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
 * Shows each map's "nom" and "addresse" values in the former_liste_item layout.
 */
public class FormaAdapter extends ArrayAdapter<Map<String, ?>> {
    private int resId = 0;
    private LayoutInflater inflater;// pour gonfler les vues des items
    private List<Map<String, ?>> listitem;

    /**
     * The list is held by reference and shared with the superclass, so getCount and getView read
     * the same entries.
     */
    public FormaAdapter(Context context, int resId, List<Map<String, ?>> listDepartement) {
        super(context, 0, listDepartement);
        this.resId = resId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listitem = listDepartement;
    }

    /**
     * Every row gets a freshly inflated view. Both "nom" and "addresse" must map to non-null
     * values, or toString throws NullPointerException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // gonfle une nouvelle View pour cet item
        View view = inflater.inflate(R.layout.former_liste_item,null);

        // recupere le TextView de la vue qui doit afficher le nom de cet poste
        TextView nom = (TextView)view.findViewById(R.id.tv_nom_item);
        TextView addresse = (TextView)view.findViewById(R.id.tv_addresse_item);

        // On met a jour ce poste
        nom.setText(listitem.get(position).get("nom").toString());
        addresse.setText(listitem.get(position).get("addresse").toString());
        // retourne la view mise a jour du nom de ce poste
        return view;
    }
}
