/*
 * Follows the donate path from the home screen: a confirmation dialog before the donation web
 * page, the page closing itself through its JavaScript bridge, and the three involvement pages
 * reached from the second button. The cliquer helper clicks by id, idles the main looper so posted
 * work runs, then opens whatever the screen started.
 */
package com.zalveza.crf.activities.donner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.activities.institution.InstitutionTransparence;
import com.zalveza.crf.utils.JavaScriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class DonnerTest extends AppTestCase {

	private <T extends Activity> T cliquer(Activity ecran, int id) throws Exception {
		ecran.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ouvrir(shadowOf(ecran).getNextStartedActivity());
	}

	/** Donate (confirm dialog, donation page closed by the page), then the three "get involved" pages. */
	@Test
	public void donnerPuisMEngager() throws Exception {
		Donner donner = cliquer(ouvrir(lancerSplash()), R.id.accueil_btn_donner);

		// The donate button only shows a confirmation dialog; the page opens after its positive
		// button is pressed.
		donner.findViewById(R.id.donner_btn_je_fais_un_don).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DonnerMaintenant page = ouvrir(shadowOf(donner).getNextStartedActivity());
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webapp));
		// The donation URL ends with the current language code, here fr.
		assertEquals("http://localhost/crl/don/fr", web.getLastLoadedUrl());
		((JavaScriptInterface) web.getJavascriptInterface("Android")).retour();
		assertTrue(page.isFinishing());

		InstitutionTransparence engager = cliquer(donner, R.id.donner_btn_je_engage);
		int[] boutons = { R.id.institution_transparence_btn_donner_sang,
				R.id.institution_transparence_btn_devenir_benevole,
				R.id.institution_transparence_btn_donner_materiel };
		String[] titres = { "Don de sang", "Devenir bénévole", "Don de matériel" };
		// Buttons and expected popup titles are paired by index.
		for (int i = 0; i < boutons.length; i++) {
			PopupGenerique popup = cliquer(engager, boutons[i]);
			assertEquals(titres[i], ((TextView) popup.findViewById(R.id.titre_popup)).getText().toString());
		}
	}
}
