/*
 * Drives the splash screen against the test server and checks how startup reacts to what it finds.
 * A repeat start with the same data asks only for the news and rebuilds the model from the cache.
 * An unreachable server on a first run shows an error dialog, and that dialog's button still opens
 * the home screen on the bundled data. Both tests reset the shared model through
 * Modele.resetModele between starts, so that Modele.getInstance builds it again.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.metiers.Modele;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashStartsTest extends AppTestCase {

	/** A second start with the same datemaj fetches only actus; Accueil shows the cached data. */
	@Test
	public void secondDemarrageNeRechargePasLesDonnees() throws Exception {
		lancerSplash();
		// Count of requests after the first start, so the sublist below holds only what the second
		// start asked for.
		int avant = server.paths().size();
		// Without this reset the second start would reuse the model already in memory, and the
		// test would not prove that the cache can rebuild it.
		Modele.resetModele(); // the next start is a new process: the model comes from the cache

		Accueil accueil = ouvrir(lancerSplash());

		List<String> appels = server.paths().subList(avant, server.paths().size());
		// Image and other requests are dropped, so only web-service calls under /crl/ws/ are
		// compared; exactly one must remain, the news call.
		appels.removeIf(chemin -> !chemin.startsWith("/crl/ws/"));
		assertEquals(List.of("/crl/ws/actus"), appels);
		// The banner shows the lead title cut to 30 characters, taken from "Collecte de sang à
		// Luxembourg-Ville".
		assertEquals("Collecte de sang à Luxembourg-",
				((TextView) accueil.findViewById(R.id.bandeau_actu)).getText().toString());
		// The quiz title can only come from the cached data document, since no data call was made
		// on this start.
		assertEquals("Quiz général", Modele.getInstance(accueil).getQuizzGeneral().getTitre());
	}

	/** Server unreachable on a first run: error dialog, its button opens Accueil on cache.txt. */
	@Test
	public void serveurInjoignableOuvreAccueilSurLeCacheEmbarque() throws Exception {
		// With the server stopped, the first run has no data document to fetch and no cache to
		// fall back on.
		server.stop();
		server = null;
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		AlertDialog dialogue = null;
		// The failed connection does not show its dialog on the first idle. The loop alternates
		// idling the main looper with 50 ms sleeps, for up to 200 rounds (about 10 s), until a
		// dialog appears.
		for (int i = 0; i < 200 && dialogue == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dialogue = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(dialogue == null ? 50 : 0);
		}
		assertEquals(splash.getString(R.string.splash_error_connexion),
				shadowOf(dialogue).getMessage().toString());
		assertTrue(dialogue.isShowing());
		// The neutral button is the dialog's only way forward; the idle after it runs the work the
		// click posted.
		dialogue.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent suivant = shadowOf(splash).getNextStartedActivity();
		Accueil accueil = ouvrir(suivant);
		// The "À la une" subtitle and six natural-disaster domains show that the model was filled
		// from the bundled data.
		assertEquals("À la une",
				((TextView) accueil.findViewById(R.id.entete_soustitre)).getText().toString());
		Modele modele = Modele.getInstance(accueil);
		assertTrue(modele.isValide());
		assertEquals(6, modele.getCataNaturelles().getDomaines().size());
		// Moving on to Accueil must also dismiss the error dialog.
		assertFalse(dialogue.isShowing());
	}
}
