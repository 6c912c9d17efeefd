/*
 * Step-4 menu with two buttons whose labels come from the model's Etapes and which lead to
 * AgirParle or AgirParlePas. onCreate labels both buttons, wires them to this activity and sets
 * the title from JSON text 30. onClick chooses the activity to start from the id of the clicked
 * view.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Etapes;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class AgirPorterSecours extends MenuActivity implements OnClickListener{
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agir_porter_secours);
		// Etapes supplies the two button labels here, and the same step-4 data supplies the domain
		// lists that the two target screens read.
		Etapes  etapes = Modele.getInstance(this).getEtapes();
		// initialisation des boutons
		findViewById(R.id.agir_parle).setOnClickListener(this);
		((Button) findViewById(R.id.agir_parle)).setText(etapes.getEtape4Bouton1());
		findViewById(R.id.agir_parle_pas).setOnClickListener(this);
		((Button) findViewById(R.id.agir_parle_pas)).setText(etapes.getEtape4Bouton2());
		//changement du titre pour le json.
		CRFAndroid app = (CRFAndroid) getApplication();
		TextViewCustomFont title = (TextViewCustomFont) findViewById(R.id.agir_porter_secours_title);
		title.setText(app.getTextFromJson(30));
	}

	public void onClick(View view){
		Intent intent;
		// Any view registered with this listener that has neither id falls through to default and
		// does nothing.
		switch (view.getId()) {
		case R.id.agir_parle:
			intent = new Intent(this, AgirParle.class);
			startActivity(intent);
			break;

		case R.id.agir_parle_pas:
			intent = new Intent(this, AgirParlePas.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
