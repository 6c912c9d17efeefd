/*
 * Last guided step, with two branches: alerting rescue services (AgirAlerterSecours) and giving
 * first aid (AgirPorterSecours). Each branch has its own header, text and button, filled from the
 * step-3 pairs of Etapes getters (…1 for alerting, …2 for helping). Both buttons share this
 * activity's onClick, which dispatches on the view id.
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

public class AgirEtape3 extends MenuActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		// A case is chosen by view id; any other id falls through to the default and does nothing.
		switch (v.getId()) {
			case R.id.agir_btn_alerte_secours:
				Intent i = new Intent(this, AgirAlerterSecours.class);
				this.startActivity(i);
				break;
			case R.id.agir_btn_porter_secours:
				Intent j = new Intent(this, AgirPorterSecours.class);
				this.startActivity(j);
				break;
		// The default branch also covers views without an id.
		default:
			break;
		}
		
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agir_etape3);
        
        // Titre1, Texte1 and Bouton1 belong to the alert branch, and Titre2, Texte2 and Bouton2 to
        // the aid branch.
        Etapes e = Modele.getInstance(this).getEtapes();
        
        // Alert block: it needs a listener so that onClick gets the agir_btn_alerte_secours id.
        findViewById(R.id.agir_btn_alerte_secours).setOnClickListener(this);
        ((TextView)findViewById(R.id.entete_soustitre_alerter)).setText(e.getEtape3Titre1());
        ((TextView)findViewById(R.id.corp_msg_alerter)).setText(e.getEtape3Texte1());
        ((Button)findViewById(R.id.agir_btn_alerte_secours)).setText(e.getEtape3Bouton1());
        
        // Aid block, wired the same way with the second set of texts.
        findViewById(R.id.agir_btn_porter_secours).setOnClickListener(this);
        ((TextView)findViewById(R.id.entete_soustitre_porter)).setText(e.getEtape3Titre2());
        ((TextView)findViewById(R.id.corp_msg_porter)).setText(e.getEtape3Texte2());
        ((Button)findViewById(R.id.agir_btn_porter_secours)).setText(e.getEtape3Bouton2());
        
        // The section title uses the shared index 29.
        CRFAndroid app = (CRFAndroid) getApplication();
        ((TextViewCustomFont)(findViewById(R.id.agir_title_etape3))).setText(app.getTextFromJson(29));
    }

}
