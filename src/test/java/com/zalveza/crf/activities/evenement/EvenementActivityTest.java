/*
 * Checks the urgent-event screen. It shows the event's explanation and title, and a donate button
 * that asks for confirmation before opening that event's donation page. Once the cached data loses
 * its French urgent title and the model is rebuilt from it, the screen must fall back to a default
 * header.
 */
package com.zalveza.crf.activities.evenement;

import static com.zalveza.crf.activities.AccueilTest.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.Accueil;
import com.zalveza.crf.activities.donner.DonnerMaintenant;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.donnees.Cache;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EvenementActivityTest extends AppTestCase {

	/** Explanation, urgent title, donate button, confirm dialog, the event's donation page; default title. */
	@Test
	public void evenementExpliqueEtOuvreLeDon() throws Exception {
		// With the test server's urgent flag set, the served data carries the event this screen
		// displays.
		server.setUrgence(true);
		Accueil accueil = ouvrir(lancerSplash());
		EvenementActivity ecran = ouvrir(new Intent(accueil, EvenementActivity.class));

		assertEquals("Des pluies torrentielles ont frappé l'est du pays.\nVotre don aide les familles sinistrées.",
				texte(ecran, R.id.urgence_texte));
		assertEquals("Inondations : appel aux dons", texte(ecran, R.id.urgence_header));
		View donner = ecran.findViewById(R.id.urgence_btn_donner);
		assertEquals(View.VISIBLE, donner.getVisibility());
		assertEquals("Je fais un don", texte(ecran, R.id.urgence_btn_donner));
		donner.performClick();
		// The click alone starts nothing; the confirmation dialog comes first.
		assertNull(shadowOf(ecran).getNextStartedActivity());
		AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vous allez ouvrir une page web. Voulez-vous continuer ?", shadowOf(confirmation).getMessage().toString());
		confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DonnerMaintenant page = ouvrir(shadowOf(ecran).getNextStartedActivity());
		// The event's page is the usual donation URL plus the event's campaign as a query
		// parameter.
		assertEquals("http://localhost/crl/don/fr?campagne=inondations",
				shadowOf((WebView) page.findViewById(R.id.webapp)).getLastLoadedUrl());

		Cache cache = Cache.getInstance(accueil);
		JSONObject donnees = new JSONObject(cache.lireCache("donnees"));
		// Blanks the French urgent title in the cached data document. The model is then reset so
		// the next screen reads this altered copy.
		donnees.getJSONObject("evenement").getJSONArray("titreUrgence").getJSONObject(0).put("fr", "");
		cache.ecrireCache("donnees", donnees.toString());
		Modele.resetModele();
		// With no title to show, the header falls back to "Appel aux dons".
		assertEquals("Appel aux dons", texte(ouvrir(new Intent(accueil, EvenementActivity.class)), R.id.urgence_header));
	}
}
