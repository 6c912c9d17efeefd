/*
 * Checks that the training screen's web view loads a page chosen by the application language. With
 * German set, the last loaded URL must be the German training path on the local host.
 */
package com.zalveza.crf.activities.seformer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.CRFAndroid;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SeFormerTest extends AppTestCase {

	/** In German, SeFormer loads the German training page. */
	@Test
	public void pageDeFormationDansLaLangue() throws Exception {
		// The language is set before the activity is built, so the page loaded during setup
		// already uses it.
		CRFAndroid.setApplicationLanguage("de");
		SeFormer seFormer = Robolectric.buildActivity(SeFormer.class,
				new Intent(RuntimeEnvironment.getApplication(), SeFormer.class)).setup().get();

		String url = shadowOf((WebView) seFormer.findViewById(R.id.webapp)).getLastLoadedUrl();
		assertEquals("http://localhost/crl/formation/de", url);
	}
}
