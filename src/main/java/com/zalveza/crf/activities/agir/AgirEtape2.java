/*
 * Second guided step: it shows the model's step-2 texts and opens AgirEtape3 from its single
 * button. It is laid out like AgirEtape1 but reads the Etape2 getters and its own layout.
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

public class AgirEtape2 extends MenuActivity implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		// Only the "next step" button is handled; the activity is not finished, so back returns to
		// this step.
		if(v.getId() == R.id.agir_btn_etape_suivante){
			Intent i = new Intent(this, AgirEtape3.class);
			this.startActivity(i);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agir_etape2);
        
        // Etapes is read from the shared Modele instance, which also supplies the step-1 and
        // step-3 screens.
        Etapes e = Modele.getInstance(this).getEtapes();
        
        // The button id agir_btn_etape_suivante is reused from the step-1 layout, so onClick
        // relies on this layout defining it.
        findViewById(R.id.agir_btn_etape_suivante).setOnClickListener(this);
        ((TextView)findViewById(R.id.entete_soustitre)).setText(e.getEtape2Titre());
        ((TextView)findViewById(R.id.entete_msg)).setText(e.getEtape2SsTitre());
        ((TextView)findViewById(R.id.corp_msg)).setText(e.getEtape2Texte());
        ((Button)findViewById(R.id.agir_btn_etape_suivante)).setText(e.getEtape2Bouton());
        // The section title uses index 29, like every other step screen.
        CRFAndroid app = (CRFAndroid) getApplication();
        ((TextViewCustomFont)(findViewById(R.id.agir_title_etape2))).setText(app.getTextFromJson(29));
    }
}
