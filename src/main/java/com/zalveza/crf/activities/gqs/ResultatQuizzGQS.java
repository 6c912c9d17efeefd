/*
 * Shows a quiz result: the score, a comment and a picture chosen from the number of right answers
 * and the quiz-mode flag carried by the launching Intent. The comment texts always come from the
 * general quiz held by Modele, whichever mode is shown. The grade picks both the text and the
 * drawable together, so they always match.
 */
package com.zalveza.crf.activities.gqs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Quizz;
import com.zalveza.crf.utils.view.Entete;

public class ResultatQuizzGQS extends MenuActivity implements View.OnClickListener {

	/**
	 * Intent extra key for a boolean: true scores out of 10, false out of 5. A missing extra
	 * counts as true.
	 */
	public static final String QUIZZ_GENERAL = "quizz_general";
	public static final String NBR_BONNES_REPONSES = "nbr_bonnes_reponses";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gqs_resultat_quizz);

		Entete.setEntete(this, getString(R.string.gqs_resultat), null,
				R.color.gqs, CRFAndroid.getIdOfLocalImage(R.drawable.chargement_grand));

		Quizz quizz = Modele.getInstance(this).getQuizzGeneral();
		boolean quizzGeneral = getIntent().getBooleanExtra(QUIZZ_GENERAL, true);
		// A missing count reads as 0, which lands in the lowest grade in either mode.
		int resultat = getIntent().getIntExtra(NBR_BONNES_REPONSES, 0);

		String commentaire;
		String score;
		ImageView image = (ImageView) findViewById(R.id.image_entete);
		if (quizzGeneral) {
			score = resultat + "/10";
			// Out of 10, a score of 0 to 5 is poor, 6 to 8 middle, and 9 or more good. For
			// example, 8 shows "8/10" with the middle text.
			if (resultat <= 5) {
				commentaire = quizz.getTexteMauvais();
				image.setImageResource(R.drawable.quizz_mauvais);
			} else if (resultat <= 8) {
				commentaire = quizz.getTexteMoyen();
				image.setImageResource(R.drawable.quizz_moyen);
			} else {
				commentaire = quizz.getTexteBon();
				image.setImageResource(R.drawable.quizz_bon);
			}
		} else {
			score = resultat + "/5";
			// Out of 5, a score of 0 to 3 is poor, exactly 4 middle, and 5 or more good.
			if (resultat <= 3) {
				commentaire = quizz.getTexteMauvais();
				image.setImageResource(R.drawable.quizz_mauvais);
			} else if (resultat <= 4) {
				commentaire = quizz.getTexteMoyen();
				image.setImageResource(R.drawable.quizz_moyen);
			} else {
				commentaire = quizz.getTexteBon();
				image.setImageResource(R.drawable.quizz_bon);
			}
		}
		TextView txtCommentaire = (TextView) findViewById(R.id.gqs_texte_resultat);
		txtCommentaire.setText(commentaire);

		TextView txtScore = (TextView) findViewById(R.id.gqs_score);
		txtScore.setText(score);

	}

	@Override
	public void onClick(final View v) {

	}

}
