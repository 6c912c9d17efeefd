package com.zalveza.crf.metiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OGArticleTest {

	/** Relative links and images get the site's host, absolute ones stay, empty ones take the defaults. */
	@Test
	public void reglesDesLiens() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals("&title=T&description=Aide Don &url_redirection=http://www.organisation.example/actu/1"
				+ "&image=http://www.organisation.example/img/a.png",
				new OGArticle(ctx, "T", " <p>Aide</p><b>Don</b> ", "/actu/1", "/img/a.png").urlParamters());
		assertEquals("&title=T&description=d&url_redirection=https://a.example/x&image=http://b.example/y.png",
				new OGArticle(ctx, "T", "d", "https://a.example/x", "http://b.example/y.png").urlParamters());
		OGArticle vide = new OGArticle(ctx, "T", "d", "", "");
		assertEquals("&title=T&description=d&url_redirection=http://www.organisation.example/"
				+ "&image=http://www.organisation.example/images/logo.png", vide.urlParamters());
		assertFalse(vide.isGeneralSharing(ctx));
		assertTrue(new OGArticle(ctx).isGeneralSharing(ctx));
	}
}
