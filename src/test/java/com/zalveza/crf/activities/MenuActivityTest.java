/*
 * Checks the home screen's options menu after a real start. It covers the four titles, home
 * reopened with only FLAG_ACTIVITY_CLEAR_TOP, and the donate screen. It also checks that a share
 * goes through the chooser with the article's parameters, and that training opens only after a
 * confirmation dialog.
 */
package com.zalveza.crf.activities;

import static com.zalveza.crf.activities.AccueilTest.suivant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.donner.Donner;
import com.zalveza.crf.activities.seformer.SeFormer;
import com.zalveza.crf.metiers.OGArticleTest;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuActivityTest extends AppTestCase {

	/** The four titles from text.json, home with clear-top, donate, share, training after confirming. */
	@Test
	public void menuOuvreAccueilDonPartageEtFormation() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());
		ShadowActivity ecran = shadowOf(accueil);
		Menu menu = new RoboMenu(accueil);
		// The menu is filled directly into a RoboMenu instead of through the window.
		accueil.onCreateOptionsMenu(menu);
		String[] titres = { "Accueil", "Faire un don", "Partager sur Facebook", "Se former" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titres[i], menu.getItem(i).getTitle().toString());
		}

		ecran.clickMenuItem(R.id.accueil);
		Intent accueilSeul = ecran.getNextStartedActivity();
		assertEquals(Accueil.class.getName(), accueilSeul.getComponent().getClassName());
		// The flags must equal CLEAR_TOP exactly, so no other flag may be added.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, accueilSeul.getFlags());
		ecran.clickMenuItem(R.id.don);
		assertEquals(Donner.class.getName(), suivant(accueil));
		ecran.clickMenuItem(R.id.facebook);
		// The share starts a chooser; the real send intent is its EXTRA_INTENT extra.
		Intent envoi = ecran.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// OGArticleTest.partage parses the shared text into a URI; its query carries the article's
		// title, description, redirection URL and image.
		Uri partage = OGArticleTest.partage(envoi.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Premiers secours", partage.getQueryParameter("title"));
		assertEquals("Apprenez les gestes qui sauvent et préparez-vous aux catastrophes.", partage.getQueryParameter("description"));
		assertEquals("http://www.organisation.example/", partage.getQueryParameter("url_redirection"));
		assertEquals("http://www.organisation.example/images/logo.png", partage.getQueryParameter("image"));

		ecran.clickMenuItem(R.id.se_former);
		// Training does not open at once; a confirmation dialog comes first.
		assertNull(ecran.getNextStartedActivity());
		AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vous allez ouvrir une page web. Voulez-vous continuer ?", shadowOf(confirmation).getMessage().toString());
		confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the positive button before the started screen is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SeFormer.class.getName(), suivant(accueil));
	}
}
