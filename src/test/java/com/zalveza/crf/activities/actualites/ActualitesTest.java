/*
 * Checks the news list screen: the lead article with its date and cleaned text, three buttons for
 * the next articles, and each tap carrying the chosen Actualite to the article screen. The avec
 * helper writes a made-up list into the cache under "liste" and resets the model. A new Actualites
 * screen is then built from those entries, so the test controls text and title lengths to probe
 * the truncation rules.
 */
package com.zalveza.crf.activities.actualites;

import static com.zalveza.crf.activities.AccueilTest.attendreAppel;
import static com.zalveza.crf.activities.AccueilTest.texte;
import static com.zalveza.crf.activities.AccueilTest.toucher;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Actualite;
import com.zalveza.crf.utils.donnees.Cache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActualitesTest extends AppTestCase {

	private static String bouton(Activity ecran, int id) {
		// Each button cell holds a btn_actus group whose second child is the title TextView.
		return ((TextView) ((ViewGroup) ecran.findViewById(id).findViewById(R.id.btn_actus)).getChildAt(1)).getText().toString();
	}

	private static String titreOuvert(Activity ecran, int id) {
		// Taps the view and reads the title of the Actualite serialized into the started intent
		// under ActualiteActivity.ACTUALITE.
		return ((Actualite) toucher(ecran, id).getSerializableExtra(ActualiteActivity.ACTUALITE)).getTitre();
	}

	/** Lead article, three buttons with long titles cut, each opening its article. */
	@Test
	public void actualitesMontreLaUneEtTroisBoutons() throws Exception {
		Actualites ecran = ouvrir(toucher(ouvrir(lancerSplash()), R.id.accueil_relative_entete));

		assertEquals("Actualités", texte(ecran, R.id.actus_header));
		assertEquals("2024-06-12", texte(ecran, R.id.entete_soustitre));
		assertEquals("Collecte de sang à Luxembourg-Ville", texte(ecran, R.id.entete_msg));
		assertEquals("Une grande collecte de sang a lieu samedi de 8 h à 14 h.\nMunissez-vous d'une pièce d'identité.",
				texte(ecran, R.id.actus_entete_texte));
		// Titles longer than 40 characters keep their first 40 and gain "..."; shorter ones are
		// shown whole.
		assertEquals("Les bénévoles mobilisés après les inonda...", bouton(ecran, R.id.btn_actus_1));
		assertEquals("Formation aux premiers secours", bouton(ecran, R.id.btn_actus_2));
		assertEquals("Journée mondiale du bénévolat", bouton(ecran, R.id.btn_actus_3));

		assertEquals("Collecte de sang à Luxembourg-Ville", titreOuvert(ecran, R.id.actus_principale));
		assertEquals("Les bénévoles mobilisés après les inondations dans l'est du pays", titreOuvert(ecran, R.id.btn_actus_1));
		assertEquals("Formation aux premiers secours", titreOuvert(ecran, R.id.btn_actus_2));
		assertEquals("Journée mondiale du bénévolat", titreOuvert(ecran, R.id.btn_actus_3));

		// A cell away from its parent's left edge opens on a tap in its left part too.
		View cellule = ecran.findViewById(R.id.btn_actus_2);
		((ViewGroup.MarginLayoutParams) cellule.getLayoutParams()).leftMargin = 100;
		cellule.requestLayout();
		assertEquals("Formation aux premiers secours", titreOuvert(ecran, R.id.btn_actus_2));
	}

	private static Actualites avec(Activity ecran, String texteUne, String... titres) throws Exception {
		JSONArray liste = new JSONArray();
		// The loop runs titres.length + 1 times. Entry 0 is the lead, titled "Une", and the rest
		// become button titles; every entry shares texteUne and the relative image path.
		for (int i = 0; i <= titres.length; i++) {
			liste.put(new JSONObject().put("image", "/crl/img/actu_vente.png")
					.put("titre", new JSONArray().put(new JSONObject().put("fr", i == 0 ? "Une" : titres[i - 1])))
					.put("texte", new JSONArray().put(new JSONObject().put("fr", texteUne))));
		}
		Cache.getInstance(ecran).ecrireCache("liste", liste.toString());
		Modele.resetModele();
		return Robolectric.buildActivity(Actualites.class).setup().get();
	}

	/** The lead text is cut at 400 characters once cleaned, button titles at 40; relative images reach the server. */
	@Test
	public void texteDeLaUneEtTitresTronques() throws Exception {
		Activity accueil = ouvrir(lancerSplash());
		String a = "a".repeat(395);
		String quarante = "t".repeat(40);

		// Once the div tags are stripped the text is 395 characters, under the 400 limit, so it is
		// kept whole. A 40-character title is kept as is, and a 41-character one is cut to 40 plus
		// "...".
		Actualites ecran = avec(accueil, "<div>" + a + "</div>", quarante, quarante + "u");
		assertEquals(a, texte(ecran, R.id.actus_entete_texte));
		assertEquals(quarante, bouton(ecran, R.id.btn_actus_1));
		assertEquals(quarante + "...", bouton(ecran, R.id.btn_actus_2));
		// Blocks until the test server has received a request for the relative image path.
		attendreAppel("/crl/img/actu_vente.png");

		ecran = avec(accueil, "\t<i>" + a + "</i><br />&nbsp;bbbbbbbbbb");
		// Worked case: the leading tab and the tags are dropped, br becomes a newline and &nbsp; a
		// space. That gives 395 + 1 + 1 + 10 = 407 characters; the first 400 are kept (the a's,
		// newline, space and three b's) and "..." is added.
		assertEquals(a + "\n bbb...", texte(ecran, R.id.actus_entete_texte));
	}
}
