/*
 * Checks a first start end to end: Splash must request both the news and the data documents, and
 * the home banner must show the lead news title cut to 30 characters.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;

import org.junit.Test;

public class SplashTest extends AppTestCase {

	/** Splash fetches both documents and Accueil shows the latest news in its banner. */
	@Test
	public void demarrageOuvreAccueilAvecLaDerniereActualite() throws Exception {
		Accueil accueil = ouvrir(lancerSplash());

		assertTrue(server.paths().contains("/crl/ws/actus"));
		assertTrue(server.paths().contains("/crl/ws/donnees"));
		assertEquals("Collecte de sang à Luxembourg-",
				((TextView) accueil.findViewById(R.id.bandeau_actu)).getText().toString());
	}
}
