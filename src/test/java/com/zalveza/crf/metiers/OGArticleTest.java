/*
 * Checks the share parameters an OGArticle builds. Its urlParamters string begins with a
 * separator, so it is parsed as the query of a dummy URL to read each value decoded. Relative
 * links and images get the site host, absolute ones are kept, empty ones fall back to the home
 * page and logo, and the description loses its HTML tags and leading space.
 */
package com.zalveza.crf.metiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OGArticleTest {

	/** The share's parameters ("&title=..."), as a page would read them. */
	public static Uri partage(String parametres) {
		// substring(1) drops the leading separator so the first parameter follows "?" directly;
		// the dummy host is never contacted.
		return Uri.parse("http://partage.example/?" + parametres.substring(1));
	}

	private static Uri partage(OGArticle article) {
		return partage(article.urlParamters());
	}

	/** Relative links and images get the site's host, absolute ones stay, empty ones take the defaults; each value stays whole. */
	@Test
	public void reglesDesLiens() {
		Context ctx = RuntimeEnvironment.getApplication();
		Uri relatif = partage(new OGArticle(ctx, "Sang & dons", " <p>Aide</p><b>Don</b> ", "/actu/1", "/img/a.png"));
		// The ampersand survives decoding as part of the title, so the value was encoded rather
		// than splitting the query.
		assertEquals("Sang & dons", relatif.getQueryParameter("title"));
		assertEquals("Aide Don ", relatif.getQueryParameter("description"));
		assertEquals("http://www.organisation.example/actu/1", relatif.getQueryParameter("url_redirection"));
		assertEquals("http://www.organisation.example/img/a.png", relatif.getQueryParameter("image"));
		Uri absolu = partage(new OGArticle(ctx, "T", "d", "https://a.example/x", "http://b.example/y.png"));
		assertEquals("https://a.example/x", absolu.getQueryParameter("url_redirection"));
		assertEquals("http://b.example/y.png", absolu.getQueryParameter("image"));
		OGArticle vide = new OGArticle(ctx, "T", "d", "", "");
		assertEquals("http://www.organisation.example/", partage(vide).getQueryParameter("url_redirection"));
		assertEquals("http://www.organisation.example/images/logo.png", partage(vide).getQueryParameter("image"));
		// An article with an empty link and image is still not a general share; only the
		// context-only constructor gives one.
		assertFalse(vide.isGeneralSharing(ctx));
		assertTrue(new OGArticle(ctx).isGeneralSharing(ctx));
	}
}
