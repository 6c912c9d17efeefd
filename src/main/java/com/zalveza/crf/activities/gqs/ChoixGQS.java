package com.zalveza.crf.activities.gqs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.atomic.Choix;
import com.zalveza.crf.metiers.atomic.GesteQuiSauve;
import com.zalveza.crf.metiers.atomic.Quizz;
import com.zalveza.crf.utils.view.BouttonCrfSimple;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.ArrayList;

/**
 * 
 * panel permettant le choix de l'utilisateur dans une liste de boutons lorsque
 * son gqs dispose de plusieurs manieres de le resoudre
 * 
 */
public class ChoixGQS extends MenuActivity implements View.OnClickListener {

	private Quizz quizz;

	private ArrayList<Choix> listeChoix;

	private static final String TAG = "ChoixGQS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gqs_apprenez);
		// Without this extra gqs is null and getQuizz below fails.
		GesteQuiSauve gqs = (GesteQuiSauve) getIntent().getSerializableExtra(
				ApprenezGQS.GESTE_QUI_SAUVE);

		try {
			((TextViewCustomFont) findViewById(R.id.gqs_apprenez_title))
					.setText(getIntent().getStringExtra(ApprenezGQS.GQS_TITRE_FENETRE));
		} catch (Exception e) {
			Log.e(TAG, "error in ChoixGQS --> " + e);
		}
		
		quizz = gqs.getQuizz();
		listeChoix = gqs.getChoix();

		// genration du contenu :
		for (int i = 0; i < listeChoix.size(); i++) {
			Choix choix = listeChoix.get(i);

			// onClick uses listeChoix.get(v.getId()), so each button's id must equal i.
			BouttonCrfSimple btn = new BouttonCrfSimple(this, R.drawable.gqs_btn, -1, choix.getTitre(), null, i, null);
			btn.setOnClickListener(this);

			LinearLayout parent = (LinearLayout) findViewById(R.id.gqs_ll);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = getResources().getDimensionPixelOffset(
					R.dimen.marge_10);

			parent.addView(btn, lp);
		}
	}

	@Override
	public void onClick(View v) {
		// on recupere le choix de l'utilisateur et on le passe a la prochaine
		// activity avec son gqs
		Choix choix = listeChoix.get(v.getId());
		Intent intent = new Intent(this, OngletsGQS.class);
		intent.putExtra(OngletsGQS.CHOIX, choix);
		// The shown title is forwarded, so OngletsGQS uses it instead of the choix title.
		intent.putExtra(ApprenezGQS.GQS_TITRE_FENETRE, ((TextViewCustomFont) findViewById(R.id.gqs_apprenez_title))
				.getText());
		// The same quiz goes along whichever choix is picked.
		intent.putExtra(OngletsGQS.QUIZZ, quizz);
		startActivity(intent);
	}
}
