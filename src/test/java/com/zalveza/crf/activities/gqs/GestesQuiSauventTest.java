/*
 * Covers the life-saving gestures area: the gesture list and choice screens, the tabbed gesture
 * screen and its blinking pictos, the timed quiz with its right and wrong answer marks, and the
 * result screen's score bands. Helpers compare the resource id a view's drawable was created from,
 * poll the main looper until a condition holds, and answer the latest dialog. The question helper
 * finds the Question on screen by its title, so answers can be picked whatever order the questions
 * come in.
 */
package com.zalveza.crf.activities.gqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.Accueil;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Question;
import com.zalveza.crf.metiers.atomic.Quizz;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class GestesQuiSauventTest extends AppTestCase {

	/**
	 * Maps an answer index to its button; getBonneReponse is used as an index here, so it must lie
	 * between 0 and 2.
	 */
	private static final int[] REPONSES = { R.id.reponse_a, R.id.reponse_b, R.id.reponse_c };

	private <T extends Activity> T cliquer(Activity activite, View bouton) throws Exception {
		bouton.performClick();
		return ouvrir(shadowOf(activite).getNextStartedActivity());
	}

	private static String texte(Activity activite, int id) {
		return ((TextView) activite.findViewById(id)).getText().toString();
	}

	/**
	 * Uses an ImageView's drawable, and the background for any other view, then returns the
	 * resource id that drawable was built from.
	 */
	private static int image(Object vue) {
		return shadowOf(vue instanceof ImageView ? ((ImageView) vue).getDrawable() : ((View) vue).getBackground())
				.getCreatedFromResId();
	}

	private static void attendre(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times, with 50 ms sleeps and a looper idle each round (about 10 s), then
		// fails if the condition still does not hold.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void confirmer(boolean oui) {
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(oui ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Home, gesture button, conditions dialog accepted, then the list of gestures. */
	private ApprenezGQS apprenez() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());
		AccueilGQS gqs = cliquer(accueil, accueil.findViewById(R.id.accueil_btn_seformer));
		AlertDialog conditions = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(conditions.isShowing());
		// Entering the gestures area shows the French conditions; they must be accepted before the
		// gesture list is reached.
		assertEquals(gqs.getString(R.string.conditions_fr), shadowOf(conditions).getMessage());
		confirmer(true);
		return cliquer(gqs, gqs.findViewById(R.id.apprenez));
	}

	private static Question question(Activity quizz) {
		for (Question q : Modele.getInstance(quizz).getQuizzGeneral().getQuestions()) {
			// Matches on the shown title, because the screen gives no index for the question it
			// displays.
			if (q.getTitre().equals(texte(quizz, R.id.question_quizz))) {
				return q;
			}
		}
		throw new AssertionError("question not shown");
	}

	/** Gestures, choices, the gesture screen (left tab after confirmation), picto popup. */
	@Test
	public void gestesChoixDescriptifsEtPopup() throws Exception {
		ApprenezGQS apprenez = apprenez();
		ViewGroup gestes = apprenez.findViewById(R.id.gqs_ll);
		assertEquals(3, gestes.getChildCount());

		ChoixGQS choix = cliquer(apprenez, gestes.getChildAt(1));
		ViewGroup boutons = choix.findViewById(R.id.gqs_ll);
		assertEquals(2, boutons.getChildCount());
		OngletsGQS enfant = cliquer(choix, boutons.getChildAt(1));
		assertEquals("Arrêt cardiaque", texte(enfant, R.id.titre));
		// Back asks for confirmation first, and only the yes answer finishes the screen.
		enfant.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirmer(true);
		assertTrue(enfant.isFinishing());

		OngletsGQS pls = cliquer(apprenez, gestes.getChildAt(0));
		assertEquals("Position latérale de sécurité", texte(pls, R.id.titre));
		// This gesture opens on its quiz. The left tab asks whether to stop the quiz, and yes
		// swaps the quiz panel for the tabs.
		assertEquals(View.VISIBLE, pls.findViewById(R.id.rl_quizz).getVisibility());
		pls.findViewById(R.id.onglet_gauche).performClick();
		assertEquals(pls.getString(R.string.gqs_arreter_quizz),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirmer(true);
		assertEquals(View.VISIBLE, pls.findViewById(R.id.sv_onglets).getVisibility());
		assertEquals(View.GONE, pls.findViewById(R.id.rl_quizz).getVisibility());

		ViewGroup cellules = pls.findViewById(R.id.ll_contenant);
		assertEquals(4, cellules.getChildCount());
		View voir = cellules.getChildAt(2);
		assertEquals("3", ((TextView) voir.findViewById(R.id.position)).getText().toString());
		// The third cell's picto changes over time, so the test waits until it shows picto_voir.
		// The second cell takes no clicks.
		attendre(() -> image(voir.findViewById(R.id.url_image_clignotante)) == R.drawable.picto_voir);
		assertFalse(cellules.getChildAt(1).hasOnClickListeners());
		PopupGQS popup = cliquer(pls, voir);
		assertEquals(2, ((ViewGroup) popup.findViewById(R.id.layout_boutton)).getChildCount());
	}

	/** Countdown, held while the quiz is left, right answer, next question, wrong answer with the right one shown, score. */
	@Test
	public void quizzGeneralJusquAuResultat() throws Exception {
		lancerSplash();
		ActivityController<QuizzGQS> controleur = Robolectric.buildActivity(QuizzGQS.class).setup();
		QuizzGQS quizz = controleur.get();
		assertEquals("1.", texte(quizz, R.id.position_quizz));
		// The countdown starts at 15. Pausing for 1.5 s of real time must leave it at 14, and
		// resuming lets it reach 13.
		attendre(() -> texte(quizz, R.id.timer).equals("14"));
		controleur.pause();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("14", texte(quizz, R.id.timer));
		controleur.resume();
		attendre(() -> texte(quizz, R.id.timer).equals("13"));

		String premiere = texte(quizz, R.id.question_quizz);
		View bonne = quizz.findViewById(REPONSES[question(quizz).getBonneReponse()]);
		bonne.performClick();
		// A right answer turns its button to the ok image. The quiz then moves to question 2, and
		// the timer restarts at 15.
		assertEquals(R.drawable.gqs_btn_quizz_ok, image(bonne));
		attendre(() -> texte(quizz, R.id.position_quizz).equals("2."));
		assertNotEquals(premiere, texte(quizz, R.id.question_quizz));
		assertEquals("15", texte(quizz, R.id.timer));

		int juste = question(quizz).getBonneReponse();
		// (juste + 1) % 3 picks a wrong answer; for example juste = 2 picks 0. The wrong button
		// turns ko and the right one is shown ok.
		View fausse = quizz.findViewById(REPONSES[(juste + 1) % 3]);
		fausse.performClick();
		assertEquals(R.drawable.gqs_btn_quizz_ko, image(fausse));
		assertEquals(R.drawable.gqs_btn_quizz_ok, image(quizz.findViewById(REPONSES[juste])));
		// onClick(null) counts as a timeout; eight of them end questions 3 to 10 wrong, so the
		// score is 1/10, in the bad band.
		for (int i = 2; i < 10; i++) {
			quizz.onClick(null);
		}

		ResultatQuizzGQS resultat = ouvrir(shadowOf(quizz).getNextStartedActivity());
		assertEquals("1/10", texte(resultat, R.id.gqs_score));
		assertEquals(Modele.getInstance(resultat).getQuizzGeneral().getTexteMauvais(),
				texte(resultat, R.id.gqs_texte_resultat));
		assertEquals(R.drawable.quizz_mauvais, image(resultat.findViewById(R.id.image_entete)));
	}

	/** Countdown timeout (the timer's onClick(null)): right answer shown, counted wrong; own quiz ends after 5. */
	@Test
	public void tempsEcouleCompteFaux() throws Exception {
		ApprenezGQS apprenez = apprenez();
		OngletsGQS pls = cliquer(apprenez, ((ViewGroup) apprenez.findViewById(R.id.gqs_ll)).getChildAt(0));
		Question premiere = Modele.getInstance(pls).getGestesQuiSauvent().getGestesQuiSauvent().get(0)
				.getQuizz().getQuestions().get(0);
		assertEquals(premiere.getTitre(), texte(pls, R.id.question_quizz));
		// A timeout on the first question marks only the right answer ok and leaves the others
		// normal.
		pls.onClick(null);
		for (int i = 0; i < 3; i++) {
			assertEquals(i == premiere.getBonneReponse() ? R.drawable.gqs_btn_quizz_ok : R.drawable.gqs_btn_quizz_normal,
					image(pls.findViewById(REPONSES[i])));
		}
		// Four more timeouts end the gesture's own 5-question quiz. The result intent flags it as
		// not general and carries 0 right answers.
		for (int i = 1; i < 5; i++) {
			pls.onClick(null);
		}
		Intent fin = shadowOf(pls).getNextStartedActivity();
		assertFalse(fin.getBooleanExtra(ResultatQuizzGQS.QUIZZ_GENERAL, true));
		assertEquals(0, fin.getIntExtra(ResultatQuizzGQS.NBR_BONNES_REPONSES, -1));
	}

	/** Score bands: 0-5, 6-8, 9-10 out of 10; 0-3, 4, 5 out of 5. */
	@Test
	public void bandesDeScore() throws Exception {
		lancerSplash();
		Quizz general = Modele.getInstance(RuntimeEnvironment.getApplication()).getQuizzGeneral();
		// Each row holds the general-quiz flag, the right answers, the expected score, the text
		// and the image. The rows sit at band edges: 5, 6, 8 and 9 out of 10, and 3, 4 and 5 out
		// of 5. Both quizzes use the general quiz's texts.
		Object[][] cas = {
				{ true, 5, "5/10", general.getTexteMauvais(), R.drawable.quizz_mauvais },
				{ true, 6, "6/10", general.getTexteMoyen(), R.drawable.quizz_moyen },
				{ true, 8, "8/10", general.getTexteMoyen(), R.drawable.quizz_moyen },
				{ true, 9, "9/10", general.getTexteBon(), R.drawable.quizz_bon },
				{ false, 3, "3/5", general.getTexteMauvais(), R.drawable.quizz_mauvais },
				{ false, 4, "4/5", general.getTexteMoyen(), R.drawable.quizz_moyen },
				{ false, 5, "5/5", general.getTexteBon(), R.drawable.quizz_bon } };
		for (Object[] c : cas) {
			// Opens the result screen directly, with only the two extras the quiz would send.
			ResultatQuizzGQS resultat = ouvrir(new Intent(RuntimeEnvironment.getApplication(), ResultatQuizzGQS.class)
					.putExtra(ResultatQuizzGQS.QUIZZ_GENERAL, (boolean) c[0])
					.putExtra(ResultatQuizzGQS.NBR_BONNES_REPONSES, (int) c[1]));
			assertEquals(c[2], texte(resultat, R.id.gqs_score));
			assertEquals(c[3], texte(resultat, R.id.gqs_texte_resultat));
			assertEquals(c[4], image(resultat.findViewById(R.id.image_entete)));
		}
	}

	/** The training screen shows its layout. */
	@Test
	public void formationAfficheSonLayout() throws Exception {
		FormationGQS formation = ouvrir(new Intent(RuntimeEnvironment.getApplication(), FormationGQS.class));
		// The content frame holds exactly one inflated layout, and the screen must not finish on
		// opening.
		assertEquals(1, ((ViewGroup) formation.findViewById(android.R.id.content)).getChildCount());
		assertFalse(formation.isFinishing());
	}
}
