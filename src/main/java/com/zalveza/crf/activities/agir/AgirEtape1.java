/*
 * First of three guided emergency steps: it fills a header, body and button from the model's
 * Etapes object and moves on to AgirEtape2 when the button is tapped. The section title comes from
 * the same JSON text index used by the other steps.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Etapes;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class AgirEtape1 extends MenuActivity implements View.OnClickListener {
	 /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agir_etape1);
        
        // Every text on this screen comes from the shared model's step-1 getters, so changing the
        // content does not require layout changes.
        Etapes e = Modele.getInstance(this).getEtapes();
        
        // This activity is registered as the listener before the button's text is set; onClick
        // filters by id.
        findViewById(R.id.agir_btn_etape_suivante).setOnClickListener(this);
        ((TextView)findViewById(R.id.entete_soustitre)).setText(e.getEtape1Titre());
        ((TextView)findViewById(R.id.entete_msg)).setText(e.getEtape1SsTitre());
        ((TextView)findViewById(R.id.corp_msg)).setText(e.getEtape1Texte());
        ((Button)findViewById(R.id.agir_btn_etape_suivante)).setText(e.getEtape1Bouton());
        // Index 29 is the same title index used by Agir and the other step screens, so all of them
        // show one section title.
        CRFAndroid app = (CRFAndroid) getApplication();
        ((TextViewCustomFont)(findViewById(R.id.agir_title_etape1))).setText(app.getTextFromJson(29));
    }

	@Override
	public void onClick(View v) {
		//ALLER à l'etape 2
		if(v.getId() == R.id.agir_btn_etape_suivante){
			// This activity stays on the back stack, so back from step 2 returns here.
			Intent i = new Intent(this, AgirEtape2.class);
			this.startActivity(i);
		}
	}
}
