/*
 * Walks the SOS flow one screen at a time: the conditions dialog and three steps, alerting in
 * Luxembourg or abroad, the country list with its letter overlay and country sheets, the locate
 * screen following position fixes, and the first-aid pages. Navigation is checked by clicking a
 * view and opening the Intent the screen started. The clic overloads find that view by id or by
 * the text it shows in a popup's layoutPrincipale. demarrer saves a language, runs Splash so the
 * data is loaded, then opens the wanted screen directly.
 */
package com.zalveza.crf.activities.agir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.google.android.maps.MapView;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.PopupImagesCentrees;
import com.zalveza.crf.utils.view.MapItemizedOverlay;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class AgirTest extends AppTestCase {

	private static Intent clic(Activity ecran, View vue) {
		// performClick returns true only when a click listener is set, so this fails on a view
		// that does nothing. The result is null if the click started no activity.
		assertTrue(vue.performClick());
		return shadowOf(ecran).getNextStartedActivity();
	}

	private static Intent clic(Activity ecran, int id) {
		return clic(ecran, ecran.findViewById(id));
	}

	/** The view of the popup's body showing that text. */
	private static View vue(Activity ecran, String texte) {
		// Only direct children of layoutPrincipale are searched; the first TextView with exactly
		// equal text wins.
		ViewGroup corps = (ViewGroup) ecran.findViewById(R.id.layoutPrincipale);
		for (int i = 0; i < corps.getChildCount(); i++) {
			View vue = corps.getChildAt(i);
			if (vue instanceof TextView && texte.equals(((TextView) vue).getText().toString())) {
				return vue;
			}
		}
		throw new AssertionError("no view showing " + texte);
	}

	private static Intent clic(Activity ecran, String texte) {
		return clic(ecran, vue(ecran, texte));
	}

	private static String texte(Activity ecran, int id) {
		return ((TextView) ecran.findViewById(id)).getText().toString();
	}

	/** Starts the app (in the language saved before) and gives the screen of that class. */
	private <T extends Activity> T demarrer(String langue, Class<T> ecran) throws Exception {
		((CRFAndroid) RuntimeEnvironment.getApplication()).setLanguagePreferences(langue);
		lancerSplash();
		return ouvrir(new Intent(RuntimeEnvironment.getApplication(), ecran));
	}

	private static void attendre(long ms) {
		// Advances the main looper's clock by ms and runs every task due by then, without real
		// sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** In German: from the home screen's SOS button to step 3. */
	@Test
	public void sosMontreLesConditionsPuisLesTroisEtapes() throws Exception {
		((CRFAndroid) RuntimeEnvironment.getApplication()).setLanguagePreferences("de");
		Activity accueil = ouvrir(lancerSplash());
		Agir agir = ouvrir(clic(accueil, R.id.accueil_btn_agir));

		// Opening Agir shows the conditions dialog at once, with the German conditions text.
		Dialog conditions = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(conditions.isShowing());
		assertEquals(agir.getString(R.string.conditions_de),
				((TextView) conditions.findViewById(android.R.id.message)).getText().toString());
		assertEquals("SOS: reagieren", texte(agir, R.id.entete_soustitre));
		assertEquals("Drei Schritte\nfür den Notfall.", texte(agir, R.id.entete_msg));
		AgirEtape1 e1 = ouvrir(clic(agir, R.id.agir_btn_etapes));
		assertEquals("Schritt 1: Schützen", texte(e1, R.id.entete_soustitre));
		AgirEtape2 e2 = ouvrir(clic(e1, R.id.agir_btn_etape_suivante));
		assertEquals("Spricht das Opfer? Atmet es? Blutet es?", texte(e2, R.id.corp_msg));
		AgirEtape3 e3 = ouvrir(clic(e2, R.id.agir_btn_etape_suivante));
		assertEquals("Erste Hilfe leisten", texte(e3, R.id.agir_btn_porter_secours));
	}

	@Test
	public void alerterAuLuxembourgOuALEtranger() throws Exception {
		AgirEtape3 e3 = demarrer("fr", AgirEtape3.class);
		Intent versAlerter = clic(e3, R.id.agir_btn_alerte_secours);
		AgirAlerterSecours alerter = ouvrir(versAlerter);

		AgirLuxembourg lux = ouvrir(clic(alerter, "Au Luxembourg"));
		// Choosing a destination closes the alert chooser, so the abroad branch later reopens it
		// from the saved intent.
		assertTrue(alerter.isFinishing());
		Intent appel = clic(lux, "112");
		// The number button in this popup only opens the dialer (ACTION_DIAL), whereas the locate
		// screen calls directly.
		assertEquals(Intent.ACTION_DIAL, appel.getAction());
		assertEquals("tel:112", appel.getDataString());
		AgirLocaliser localiser = ouvrir(clic(lux, "Me localiser"));
		assertEquals("Au Luxembourg", texte(localiser, R.id.titre_popup));

		AgirEtranger etranger = ouvrir(clic(ouvrir(versAlerter), "À l'étranger"));
		assertEquals("À l'étranger", texte(etranger, R.id.titre_popup));
	}

	/** In German, where Schweiz and Spanien share the S section. */
	@Test
	public void etrangerListeLesPaysParLettreEtOuvreLaFicheDuPays() throws Exception {
		AgirEtranger etranger = demarrer("de", AgirEtranger.class);
		AgirListePays liste = ouvrir(clic(etranger, "Länderliste"));
		ListView pays = (ListView) liste.findViewById(R.id.liste_pays);
		Adapter lignes = pays.getAdapter();
		// The 17 rows mix letter headers, which are plain strings, with country rows, which are
		// maps holding a "title". Header "S" at 12 is followed by Schweiz at 13 and Spanien at 14.
		assertEquals(17, lignes.getCount());
		assertEquals("S", lignes.getItem(12));
		assertEquals("Schweiz", ((Map<?, ?>) lignes.getItem(13)).get("title"));
		assertEquals("Spanien", ((Map<?, ?>) lignes.getItem(14)).get("title"));

		attendre(1500);
		// The test takes the last view added to the window manager as the letter overlay.
		List<View> fenetres = ((ShadowWindowManagerImpl) Shadow.extract(liste.getWindowManager())).getViews();
		TextView lettre = (TextView) fenetres.get(fenetres.size() - 1);
		// Scrolls in 10-pixel steps, at most 100 times, until row 8 or later is first visible. The
		// overlay must then be visible and show "K", the section reached.
		for (int i = 0; i < 100 && pays.getFirstVisiblePosition() < 8; i++) {
			pays.scrollListBy(10);
		}
		assertEquals(View.VISIBLE, lettre.getVisibility());
		assertEquals("K", lettre.getText().toString());
		// After 1.5 s without scrolling, the overlay is hidden again.
		attendre(1500);
		assertEquals(View.INVISIBLE, lettre.getVisibility());

		// Row 13 is Schweiz; its sheet shows the chosen country and the number 144.
		assertTrue(pays.performItemClick(null, 13, 13));
		Intent versFiche = shadowOf(liste).getNextStartedActivity();
		AgirFicheEtranger fiche = ouvrir(versFiche);
		vue(fiche, "Gewähltes Land: Schweiz");
		assertEquals("tel:144", clic(fiche, "144").getDataString());
		assertEquals(AgirListePays.class.getName(),
				clic(fiche, R.id.agir_btn_selectionner_pays).getComponent().getClassName());
		// A new sheet is opened from the same intent for the locate button, which passes the
		// country number as the NumeroPays extra.
		Intent localiser = clic(ouvrir(versFiche), R.id.agir_btn_localiser);
		assertEquals(AgirLocaliser.class.getName(), localiser.getComponent().getClassName());
		assertEquals("144", localiser.getStringExtra("NumeroPays"));
	}

	/** Opened with no number (112), then from a country sheet (911); once closed, no more fixes. */
	@Test
	public void localiserSuitChaquePositionEtAppelleLeNumeroDuPays() throws Exception {
		AgirLocaliser localiser = demarrer("fr", AgirLocaliser.class);
		// Without a NumeroPays extra, the call number defaults to 112.
		assertEquals("tel:112", clic(localiser, R.id.bouttonCrfAppeler).getDataString());
		// A second instance is built through its controller so that its lifecycle can be driven to
		// destroy at the end.
		ActivityController<AgirLocaliser> controleur = Robolectric.buildActivity(AgirLocaliser.class,
				new Intent(localiser, AgirLocaliser.class).putExtra("NumeroPays", "911")).setup();
		localiser = controleur.get();
		LocationManager lm = (LocationManager) localiser.getSystemService(Context.LOCATION_SERVICE);
		MapView carte = (MapView) localiser.findViewById(R.id.mapview);

		// Each fix must recenter the map in microdegrees, truncated by the int cast; for example
		// 49.6116 gives 49611600.
		for (double[] p : new double[][] { { 49.6116, 6.1319 }, { 48.8566, 2.3522 } }) {
			attendre(2000);
			Location fix = new Location(LocationManager.NETWORK_PROVIDER);
			fix.setLatitude(p[0]);
			fix.setLongitude(p[1]);
			// The fix is stamped with the current elapsed time, after the clock has moved on 2 s.
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(fix);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals((int) (p[0] * 1E6), carte.getMapCenter().getLatitudeE6());
			assertEquals((int) (p[1] * 1E6), carte.getMapCenter().getLongitudeE6());
			// After each fix there is one overlay holding one marker, so the second fix replaces
			// the first marker instead of adding another.
			assertEquals(1, carte.getOverlays().size());
			MapItemizedOverlay marqueurs = (MapItemizedOverlay) carte.getOverlays().get(0);
			assertEquals(1, marqueurs.size());
			assertEquals((int) (p[1] * 1E6), marqueurs.getItem(0).getPoint().getLongitudeE6());
		}
		Intent appel = clic(localiser, R.id.bouttonCrfAppeler);
		// Here the button calls directly (ACTION_CALL) with the number passed in, 911.
		assertEquals(Intent.ACTION_CALL, appel.getAction());
		assertEquals("tel:911", appel.getDataString());
		controleur.pause().stop().destroy();
		// Once destroyed, the screen must no longer be registered for location updates.
		assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(localiser));
	}

	@Test
	public void porterSecoursOuvreLaPremierePageDeChaqueDomaine() throws Exception {
		AgirEtape3 e3 = demarrer("fr", AgirEtape3.class);
		AgirPorterSecours porter = ouvrir(clic(e3, R.id.agir_btn_porter_secours));

		AgirParle parle = ouvrir(clic(porter, R.id.agir_parle));
		// The "speaks" branch lists three entries and the "does not speak" branch two. Each entry
		// opens a PopupImagesCentrees titled with the entry's text.
		assertEquals(3, ((ViewGroup) parle.findViewById(R.id.layoutPrincipale)).getChildCount());
		PopupImagesCentrees page = ouvrir(clic(parle, "Brûlure"));
		assertEquals("Brûlure", texte(page, R.id.titre_popup));
		vue(page, "Refroidissez la brûlure sous l'eau tempérée pendant 10 minutes.");

		AgirParlePas parlePas = ouvrir(clic(porter, R.id.agir_parle_pas));
		assertEquals(2, ((ViewGroup) parlePas.findViewById(R.id.layoutPrincipale)).getChildCount());
		page = ouvrir(clic(parlePas, "Elle ne respire pas"));
		assertEquals("Elle ne respire pas", texte(page, R.id.titre_popup));
	}
}
