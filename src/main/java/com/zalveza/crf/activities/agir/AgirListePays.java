/*
 * Country picker: a list popup filled by the inherited initListePopup with the model's Pays
 * entries. A tap on a row sends that row's number and name to AgirFicheEtranger and closes the
 * list.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.PopupListeActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Pays;

import java.util.ArrayList;
import java.util.Map;

public class AgirListePays extends PopupListeActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));
		//Initiation de la liste par le super popupListeActivity
		ArrayList<Pays> liste = Modele.getInstance(this).getPays().getPays();
		// The header text is JSON text index 35; this activity receives the item clicks.
		super.initListePopup(app.getTextFromJson(35),liste, this);

	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// The cast to Map is unchecked because the adapter's row type is not known here; each row
		// is read by its "numero" and "title" keys.
		@SuppressWarnings("unchecked")
		Map<String,?> ligne = (Map<String,?>) parent.getAdapter().getItem(position);
		Intent in = new Intent(this,AgirFicheEtranger.class);
		// The "NumeroPays" key must match the one AgirFicheEtranger reads; NOM_PAYS is the key
		// inherited from PopupListeActivity.
		in.putExtra("NumeroPays", (String)ligne.get("numero"));
		in.putExtra(NOM_PAYS, (String)ligne.get("title"));
		startActivity(in);
		// Closing the list keeps only one country sheet on the back stack per selection.
		finish();
	}
	

}
