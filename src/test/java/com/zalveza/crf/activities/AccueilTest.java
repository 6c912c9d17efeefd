/*
 * Tests the home screen after a real start through the splash screen. It covers the header text
 * and image from the data, button backgrounds per language, which screen each button or header tap
 * opens, button height, and the emergency variant. Static helpers tap a view, read a text or the
 * next started screen, and wait for a request on the stub server; other test classes import them.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.actualites.Actualites;
import com.zalveza.crf.activities.donner.Donner;
import com.zalveza.crf.activities.evenement.EvenementActivity;
import com.zalveza.crf.activities.institution.Institution;
import com.zalveza.crf.activities.sepreparer.SePreparer;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.donnees.Cache;

import lu.zentezo.crl.activities.settings.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccueilTest extends AppTestCase {

	/** A tap released low in the view, with screen coordinates as the window hands them on; gives the screen started. */
	public static Intent toucher(Activity ecran, int id) {
		// Runs pending layout first, so the view has its final position and height before the tap
		// is aimed.
		shadowOf(Looper.getMainLooper()).idle();
		View vue = ecran.findViewById(id);
		int[] xy = new int[2];
		vue.getLocationOnScreen(xy);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// The event is built at screen coordinates 10 px from the left and 10 px above the
			// bottom edge, then shifted by the view's screen position. For a view at (0, 120) with
			// height 200, that is (10, 310) shifted to (10, 190) relative to the view.
			MotionEvent geste = MotionEvent.obtain(0, 0, action, xy[0] + 10, xy[1] + vue.getHeight() - 10, 0);
			geste.offsetLocation(-xy[0], -xy[1]);
			vue.dispatchTouchEvent(geste);
		}
		// Null when the tap started nothing.
		return shadowOf(ecran).getNextStartedActivity();
	}

	public static String texte(Activity ecran, int id) {
		return ((TextView) ecran.findViewById(id)).getText().toString();
	}

	public static String suivant(Activity ecran) {
		// Throws when no screen was started, because the intent is used directly.
		return shadowOf(ecran).getNextStartedActivity().getComponent().getClassName();
	}

	public static void attendreAppel(String chemin) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about 5 s), for the path to appear among the
		// requests the stub server recorded.
		for (int i = 0; i < 100 && !server.paths().contains(chemin); i++) {
			Thread.sleep(50);
		}
		assertTrue(chemin, server.paths().contains(chemin));
	}

	private static int fond(Activity ecran, int id) {
		// Reads which drawable resource the background was inflated from, so that language and
		// emergency variants can be compared by id.
		return shadowOf(ecran.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Header from the latest news, buttons in the app language, settings, header tap to the news. */
	@Test
	public void accueilMontreLaUneEtOuvreSesEcrans() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());

		assertEquals("À la une", texte(accueil, R.id.entete_soustitre));
		assertEquals(View.VISIBLE, accueil.findViewById(R.id.rl_actu).getVisibility());
		// The stub server must receive the request for the news image by its path.
		attendreAppel("/crl/img/actu_collecte.png");
		assertEquals(R.drawable.homebtssosreagir_fr, fond(accueil, R.id.accueil_btn_agir));
		assertEquals(R.drawable.homebtsgestequisauv_fr, fond(accueil, R.id.accueil_btn_seformer));
		assertEquals(R.drawable.homebtscrl_fr, fond(accueil, R.id.accueil_btn_info));
		assertEquals(R.drawable.homebtsdonnez_fr, fond(accueil, R.id.accueil_btn_donner));
		// On the normal home screen the institution button opens Settings.
		accueil.findViewById(R.id.accueil_btn_institution).performClick();
		assertEquals(Settings.class.getName(), suivant(accueil));
		// With news present, tapping the header opens the news list.
		assertEquals(Actualites.class.getName(), toucher(accueil, R.id.accueil_relative_entete).getComponent().getClassName());

		// After switching to German, a new home screen built without the splash must show the
		// German subtitle, backgrounds and button label.
		CRFAndroid.setApplicationLanguage("de");
		Accueil de = Robolectric.buildActivity(Accueil.class).setup().get();
		assertEquals("Aktuell", texte(de, R.id.entete_soustitre));
		assertEquals(R.drawable.homebtsdonnez_de, fond(de, R.id.accueil_btn_donner));
		assertEquals("Einstellungen", texte(de, R.id.accueil_btn_institution));
	}

	/** With an empty news list, or no event in the data, the home screen keeps its layout, header and buttons. */
	@Test
	public void sansActualiteAccueilGardeSaVue() throws Exception {
		// The splash has already filled the cache; the home screen it opened serves as context.
		Cache cache = Cache.getInstance(ouvrir(lancerSplash()));
		// An empty news list goes into the cache, then the model is reset so the next screen reads
		// it again from the cache.
		cache.ecrireCache("liste", "[]");
		Modele.resetModele();

		Accueil accueil = Robolectric.buildActivity(Accueil.class).setup().get();

		assertEquals("À la une", texte(accueil, R.id.entete_soustitre));
		assertEquals(View.GONE, accueil.findViewById(R.id.rl_actu).getVisibility());
		assertEquals(R.drawable.homebtssosreagir_fr, fond(accueil, R.id.accueil_btn_agir));
		accueil.findViewById(R.id.accueil_btn_donner).performClick();
		assertEquals(Donner.class.getName(), suivant(accueil));
		// With no news, tapping the header starts nothing.
		assertNull(toucher(accueil, R.id.accueil_relative_entete));

		JSONObject donnees = new JSONObject(cache.lireCache("donnees"));
		// Without an event in the cached data, the screen must still build and the info button
		// must still open Institution.
		donnees.remove("evenement");
		cache.ecrireCache("donnees", donnees.toString());
		Modele.resetModele();
		accueil = Robolectric.buildActivity(Accueil.class).setup().get();
		assertEquals(R.drawable.homebtssosreagir_fr, fond(accueil, R.id.accueil_btn_agir));
		accueil.findViewById(R.id.accueil_btn_info).performClick();
		assertEquals(Institution.class.getName(), suivant(accueil));
	}

	/** A home button's height follows its image's ratio, and a press keeps it. */
	@Test
	public void boutonGardeSaHauteurAuxProportionsDeLImage() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());
		shadowOf(Looper.getMainLooper()).idle();
		View bouton = accueil.findViewById(R.id.accueil_btn_agir);
		int hauteur = bouton.getHeight();
		// Expects 120 high for 200 wide: a width of 300 gives ceil(300 * 120 / 200) = 180.
		assertEquals((int) Math.ceil(bouton.getWidth() * 120 / 200f), hauteur);
		bouton.draw(new Canvas(Bitmap.createBitmap(bouton.getWidth(), hauteur, Bitmap.Config.ARGB_8888)));

		bouton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		bouton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// After a press, a release and the pending messages, the height must not change, and the
		// next button must have the same height.
		assertEquals(hauteur, bouton.getHeight());
		assertEquals(hauteur, accueil.findViewById(R.id.accueil_btn_seformer).getHeight());
	}

	/** During an emergency, urgent layout, banner image and title; the header opens the event. */
	@Test
	public void urgenceMontreLeBandeauEtOuvreLEvenement() throws Exception {
		// Emergency mode on the stub server makes the splash load the emergency data.
		server.setUrgence(true);
		Accueil accueil = ouvrir(lancerSplash());

		// The emergency layout has no news block at all, so the lookup returns null rather than a
		// hidden view.
		assertNull(accueil.findViewById(R.id.rl_actu));
		assertEquals("Inondations : appel aux dons", texte(accueil, R.id.entete_soustitre));
		attendreAppel("/crl/img/urgence_bandeau.png");
		assertEquals(R.drawable.homebtsdonnezurgence_fr, fond(accueil, R.id.accueil_btn_donner));
		// During an emergency, the header tap opens the event, and the info button opens
		// SePreparer instead of Institution.
		assertEquals(EvenementActivity.class.getName(), toucher(accueil, R.id.accueil_relative_entete).getComponent().getClassName());
		accueil.findViewById(R.id.accueil_btn_info).performClick();
		assertEquals(SePreparer.class.getName(), suivant(accueil));
	}
}
