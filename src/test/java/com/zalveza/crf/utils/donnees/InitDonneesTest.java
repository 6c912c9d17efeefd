/*
 * Runs the start-up data job and the web-service client against the test server, recording each
 * listener callback as an "OK" or "KO" message. demarrer runs InitDonnees on the test thread, then
 * flushes the main looper so posted callbacks arrive. The tests corrupt the cached document, make
 * a new date's data call fail, and feed raw HTTP responses to the client.
 */
package com.zalveza.crf.utils.donnees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.reseau.ClientWS;
import com.zalveza.crf.utils.reseau.ClientWSListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Rules under the start jobs: what makes the model valid, and when the data is fetched again. */
public class InitDonneesTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Messages are kept in callback order, so the last element is the outcome of the most recent
	 * start.
	 */
	private final List<String> messages = new ArrayList<>();

	private final ClientWSListener ecouteur = new ClientWSListener() {
		public void notifierOK(String meth, String donnees) {
			messages.add("OK " + donnees);
		}

		public void notifierKO(String meth, Exception exception) {
			messages.add("KO " + exception);
		}

		public void notifierProgression(String meth, Long pourcentage) {
		}
	};

	private void demarrer() {
		new InitDonnees(app, ecouteur).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A document missing a required key leaves the model invalid; the start then uses cache.txt. */
	@Test
	public void documentSansCleRequiseLaisseLeModeleInvalide() throws Exception {
		demarrer();
		Cache cache = Cache.getInstance(app);
		JSONObject donnees = new JSONObject(cache.lireCache("donnees"));
		donnees.remove("catakit");
		cache.ecrireCache("donnees", donnees.toString());
		// Resetting the model makes the next getInstance rebuild it from the broken document,
		// which must then be found invalid.
		Modele.resetModele();
		assertFalse(Modele.getInstance(app).isValide());

		demarrer(); // same datemaj, broken cached document

		Modele modele = Modele.getInstance(app);
		// Validity returns with a non-empty kit, and the last message names the prefilled cache as
		// the source.
		assertTrue(modele.isValide());
		assertFalse(modele.getCataKit().getObjets().isEmpty());
		assertEquals("OK Données mises à jour à partir du cache pré-rempli", messages.get(messages.size() - 1));
	}

	/** A new date whose data can't be had is not kept, so the next start asks for the data again. */
	@Test
	public void nouvelleDateGardeeAvecSesDonneesSeulement() throws Exception {
		demarrer();
		String date = Cache.getInstance(app).lireCache("datemaj");
		// The next response announces a new datemaj. The stored date must stay unchanged because
		// its data never arrived.
		repondreEnBrut(reponseHttp("{\"datemaj\":\"nouvelle\",\"liste\":\"[]\"}"));

		demarrer(); // the data call finds the port closed

		assertTrue(messages.get(messages.size() - 1).startsWith("KO "));
		assertEquals(date, Cache.getInstance(app).lireCache("datemaj"));
	}

	/** The whole body comes through without the size header, a character across two 256-byte chunks included; a body cut short fails. */
	@Test
	public void reponseEntiereOuEchec() throws Exception {
		String corps = "x".repeat(255) + "é à ü";
		// Two raw responses in order: the full one for the first call and the truncated one for
		// the second. The body has 255 one-byte characters followed by é, which takes two bytes in
		// UTF-8 at offsets 255 and 256, straddling the first 256-byte boundary.
		repondreEnBrut(reponseHttp(corps), REPONSE_COUPEE);
		ClientWS client = new ClientWS(app, ecouteur);
		client.appelerWs("actus");
		client.appelerWs("actus");

		assertEquals("OK " + corps, messages.get(0));
		// The message is also passed as the assertion's failure text.
		assertTrue(messages.get(1), messages.get(1).startsWith("KO "));
	}
}
