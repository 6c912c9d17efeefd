/*
 * Follows the language settings path from the home screen. Choosing German must restart the app
 * through Splash with German strings and German model data, and the choice must survive a fresh
 * start. cliquer clicks a view and opens the activity it started, and texte reads a TextView's
 * text. Two shorter tests check the Settings credits button and Mecene's settings button.
 */
package lu.zentezo.crl.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.Accueil;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.activities.Splash;
import com.zalveza.crf.metiers.Modele;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageSelectionTest extends AppTestCase {

	/** Clicks a view of the activity and gives the screen it opens. */
	private <T extends Activity> T cliquer(Activity activite, int id) throws Exception {
		activite.findViewById(id).performClick();
		return ouvrir(shadowOf(activite).getNextStartedActivity());
	}

	private static String texte(Activity activite, int id) {
		return ((TextView) activite.findViewById(id)).getText().toString();
	}

	/** Accueil > Settings > language > Deutsch restarts Splash; the app then speaks German. */
	@Test
	public void choixDeLAllemandRedemarreEnAllemandEtResteChoisi() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());
		// The home's institution button leads to Settings, and settings_btn leads from there to
		// the language list.
		Settings reglages = cliquer(accueil, R.id.accueil_btn_institution);
		LanguageSelection choix = cliquer(reglages, R.id.settings_btn);
		assertEquals("Deutsch", texte(choix, R.id.language_btn_de));

		Splash splash = cliquer(choix, R.id.language_btn_de);
		// Choosing a language finishes the selection screen and starts a Splash whose resources
		// already resolve in German.
		assertTrue(choix.isFinishing());
		assertEquals("Verbindung wird hergestellt…", splash.getString(R.string.splash_connexion));
		// The restarted splash is followed through to the home screen it opens.
		accueil = ouvrir(attendreEcran(splash));

		assertEquals("Aktuell", texte(accueil, R.id.entete_soustitre));
		assertEquals("Weiter", accueil.getString(R.string.splash_alert_bouton));
		// The model is reloaded in German, so quiz titles come from the German data.
		assertEquals("Allgemeines Quiz", Modele.getInstance(accueil).getQuizzGeneral().getTitre());

		// a later start (new process: default language, empty model) keeps the choice
		CRFAndroid.setApplicationLanguage("fr");
		Modele.resetModele();
		accueil = ouvrir(lancerSplash());
		// The stored choice wins over the forced reset, and the language reads back as "de" after
		// the new splash.
		assertEquals("de", CRFAndroid.getApplicationLanguage());
		assertEquals("Aktuell", texte(accueil, R.id.entete_soustitre));
		assertEquals("Laden:", accueil.getString(R.string.splash_load));
	}

	/** Settings' second button opens the legal credits popup. */
	@Test
	public void reglagesOuvrentLesMentionsLegales() throws Exception {
		ouvrir(lancerSplash());
		Settings reglages = Robolectric.buildActivity(Settings.class).setup().get();
		PopupGenerique mentions = cliquer(reglages, R.id.credits_btn);
		assertEquals("Mentions légales", texte(mentions, R.id.titre_popup));
	}

	/** Mecene's button opens the language choice. */
	@Test
	public void meceneOuvreLeChoixDeLaLangue() throws Exception {
		// Mecene is built directly, with no prior splash run.
		Mecene mecene = Robolectric.buildActivity(Mecene.class).setup().get();
		mecene.findViewById(R.id.settings_btn).performClick();

		Intent suivant = shadowOf(mecene).getNextStartedActivity();
		assertEquals(LanguageSelection.class.getName(), suivant.getComponent().getClassName());
	}
}
