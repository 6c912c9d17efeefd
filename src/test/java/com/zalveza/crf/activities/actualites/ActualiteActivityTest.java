/*
 * Opens single articles from the news list and checks the HTML the article screen loads into its
 * WebView, the Facebook share intent and how links behave. The html helper reads back the last
 * data given to loadDataWithBaseURL. Each assertion therefore checks the markup built from the
 * article, not how a page would render it.
 */
package com.zalveza.crf.activities.actualites;

import static com.zalveza.crf.activities.AccueilTest.texte;
import static com.zalveza.crf.activities.AccueilTest.toucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.OGArticleTest;

import org.junit.Test;

public class ActualiteActivityTest extends AppTestCase {

	private static String html(ActualiteActivity ecran) {
		return shadowOf((WebView) ecran.findViewById(R.id.actu_texte)).getLastLoadDataWithBaseURL().data;
	}

	/** Cleaned text and link in the WebView; the button shares this article and is deselected. */
	@Test
	public void articleMontreSonTexteEtSePartage() throws Exception {
		// The home header leads to the news list, and the lead block opens the first article.
		Actualites liste = ouvrir(toucher(ouvrir(lancerSplash()), R.id.accueil_relative_entete));
		ActualiteActivity ecran = ouvrir(toucher(liste, R.id.actus_principale));

		assertEquals("Collecte de sang à Luxembourg-Ville", texte(ecran, R.id.entete_msg));
		// The first argument is the failure message, so a mismatch prints the whole HTML. Line
		// breaks in the text appear as br tags, and the article link closes the content as a "Lire
		// l'article complet" anchor.
		assertTrue(html(ecran), html(ecran).contains(">Une grande collecte de sang a lieu <br>samedi de 8 h à 14 h.<br><br>"
				+ "Munissez-vous d'une pièce d'identité.<br><br>"
				+ "<a href=\"http://www.organisation.example/actualites/collecte-de-sang\">Lire l'article complet</a>"));
		View partager = ecran.findViewById(R.id.actu_button_facebook);
		assertEquals("Partager sur Facebook", texte(ecran, R.id.actu_button_facebook));
		partager.performClick();
		// Sharing starts a chooser; the real send intent sits in its EXTRA_INTENT.
		// OGArticleTest.partage turns that intent's text into a URI, whose query parameters carry
		// the title, description, link and absolute image URL.
		Intent envoi = shadowOf(ecran).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri partage = OGArticleTest.partage(envoi.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Collecte de sang à Luxembourg-Ville", partage.getQueryParameter("title"));
		assertTrue(partage.getQueryParameter("description").startsWith("Une grande collecte"));
		assertEquals("http://www.organisation.example/actualites/collecte-de-sang", partage.getQueryParameter("url_redirection"));
		assertEquals("http://localhost/crl/img/actu_collecte.png", partage.getQueryParameter("image"));
		// After the click the share button must not stay in the selected state.
		assertFalse(partager.isSelected());

		// Absolute links are kept, no link gives no anchor, German its own text; links open outside.
		Intent inondations = toucher(liste, R.id.btn_actus_1);
		ecran = ouvrir(inondations);
		assertTrue(html(ecran).contains("<a href=\"http://localhost/crl/actualites/inondations\">Lire l'article complet</a>"));
		// The third article has no link, so its HTML holds no anchor at all.
		assertFalse(html(ouvrir(toucher(liste, R.id.btn_actus_3))).contains("<a "));
		WebView vue = ecran.findViewById(R.id.actu_texte);
		// A true result means the WebView does not load the URL itself; the screen instead starts
		// an ACTION_VIEW intent for it, checked just below.
		assertTrue(shadowOf(vue).getWebViewClient().shouldOverrideUrlLoading(vue, "http://localhost/crl/actualites/inondations"));
		Intent externe = shadowOf(ecran).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, externe.getAction());
		assertEquals("http://localhost/crl/actualites/inondations", externe.getDataString());
		// Reopening the same intent in German changes only the anchor label.
		CRFAndroid.setApplicationLanguage("de");
		assertTrue(html(ouvrir(inondations)).contains("\">Den ganzen Artikel lesen</a>"));
	}
}
