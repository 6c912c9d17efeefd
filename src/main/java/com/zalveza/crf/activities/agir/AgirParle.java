/*
 * Builds a screen of red full-width buttons, one for each Domaine in the model's first step-4
 * button list, and opens a centred-image popup for the chosen one. onCreate reads the list from
 * the Modele singleton. It then creates a BouttonCrfSimple for each domain, with the domain's
 * pages as the button's parameter, and makes this activity every button's click listener. onClick
 * reads that parameter back and passes only its first element to PopupImagesCentrees under
 * AbstractPopupActivity.PAGES.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.PopupImagesCentrees;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Domaine;
import com.zalveza.crf.utils.view.BouttonCrfSimple;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.io.Serializable;
import java.util.ArrayList;

public class AgirParle extends MenuActivity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agir_parle);
		//Récupération de la liste des domaines
		ArrayList<Domaine> listeDomaine= Modele.getInstance(this).getEtapes().getDomainesEtape4Btn1().getDomaines();
		// Ajout des domaines
		LayoutParams layoutParams ;
		BouttonCrfSimple nouveauBouton;
		LinearLayout layoutPrincipal =  (LinearLayout) findViewById(R.id.layoutPrincipale);
		for (Domaine domaine:listeDomaine){
			// Ajout du bouton du domaine
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The margin comes from the marge_10 dimension resource, already converted to pixels,
			// and is truncated to an int so every button has the same gap below it.
			layoutParams.bottomMargin =  (int) getResources().getDimension(R.dimen.marge_10);
			// The domain's pages list is stored as the button's parameter, so onClick can recover
			// it straight from the clicked view without going back to the model.
			nouveauBouton = new BouttonCrfSimple(getBaseContext(), R.drawable.agir_btn_rouge, Color.WHITE, domaine.getNom(), null, domaine.getPages());
			layoutPrincipal.addView(nouveauBouton, layoutParams);
			nouveauBouton.setOnClickListener(this);
			//changement titre pour le json.
			CRFAndroid app = (CRFAndroid) getApplication();
			TextViewCustomFont title = (TextViewCustomFont) findViewById(R.id.agir_parle_title);
			// The title is read from entry 36 of the application's JSON texts.
			title.setText(app.getTextFromJson(36));
		}
	}

	public void onClick(View view){
		Intent intent = new Intent(this, PopupImagesCentrees.class);
		// on récpère la liste de page du bouton
		BouttonCrfSimple bouton= (BouttonCrfSimple) view;
		// This cast holds because only BouttonCrfSimple views get this listener, and their
		// parameter is always the pages list given at creation.
		ArrayList<?> pages = (ArrayList<?>) bouton.getParam();
		// on ne prend que la première
		intent.putExtra(AbstractPopupActivity.PAGES, (Serializable) pages.get(0));
		startActivity(intent);
	}
}
