/*
 * Lists every GQS from the model as an image-and-text button. Each button's id is its index in the
 * list. A click opens ChoixGQS with the whole GQS and the button text when it has several choix.
 * Otherwise it opens OngletsGQS directly with its single choix and its quiz. Exceptions are only
 * logged.
 */
package com.zalveza.crf.activities.gqs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.GestesQuiSauvent;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.GesteQuiSauve;
import com.zalveza.crf.utils.view.BtnUrlimageTexte;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.ArrayList;

/**
 * Panel listant tous les GQS
 * 
 */
public class ApprenezGQS extends MenuActivity implements View.OnClickListener {

	/**
	 * Extra keys also read by ChoixGQS and OngletsGQS.
	 */
	public static final String GQS_TITRE_FENETRE = "gqs_titre_popup";

	public static final String GESTE_QUI_SAUVE = "geste_qui_sauve";

	private ArrayList<GesteQuiSauve> listeGqs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.gqs_apprenez);

			// recuperation de tous les GQS
			GestesQuiSauvent gqss = Modele.getInstance(this)
					.getGestesQuiSauvent();
			listeGqs = gqss.getGestesQuiSauvent();

			// Generation du contenu
			for (int i = 0; i < listeGqs.size(); i++) {
				GesteQuiSauve gqs = listeGqs.get(i);

				BtnUrlimageTexte btn = new BtnUrlimageTexte(this,
						R.drawable.gqs_btn, gqs.getImage(), gqs.getTitre());
				// The id is the list index, so onClick gets the GQS back with
				// listeGqs.get(v.getId()); ids run 0, 1, 2 and so on.
				btn.setId(i);
				btn.setOnClickListener(this);

				LinearLayout parent = (LinearLayout) findViewById(R.id.gqs_ll);
				parent.addView(btn);
			}
		} catch (Exception e) {
			// An exception stops adding buttons, but the title below is still set because it sits
			// outside the try.
			Log.d("fdsexception",
					"exception an der onCreate ApprenezGQS --> " + e);
		}
		CRFAndroid app = (CRFAndroid) getApplication();
		// MiseAJour ui
		((TextViewCustomFont) findViewById(R.id.gqs_apprenez_title))
				.setText(app.getTextFromJson(33));
	}

	@Override
	public void onClick(View v) {
		try {
			// Example: a tap on the third button (id 2) selects listeGqs.get(2).
			GesteQuiSauve gqsSelected = listeGqs.get(v.getId());
			Intent intent;
			// With more than one choix the user first picks one in ChoixGQS; otherwise the first
			// and only choix goes straight to OngletsGQS.
			if (gqsSelected.getChoix().size() > 1) {
				// si le gqs contient plusieurs choix
				// On passe par l'activity ChoixGQS
				intent = new Intent(this, ChoixGQS.class);
				intent.putExtra(GESTE_QUI_SAUVE, gqsSelected);
				intent.putExtra(GQS_TITRE_FENETRE,
						((BtnUrlimageTexte) v).getTexte());
			} else {
				// si le gqs contient une seul choix
				intent = new Intent(this, OngletsGQS.class);
				// An empty choix list makes get(0) throw, and the catch below only logs it.
				intent.putExtra(OngletsGQS.CHOIX, gqsSelected.getChoix().get(0));
				intent.putExtra(OngletsGQS.QUIZZ, gqsSelected.getQuizz());
			}
			startActivity(intent);
		} catch (Exception e) {
			Log.d("fdsexception", "exception an der onClick ApprenezGQS --> "
					+ e);
		}
	}
}
