/*
 * Checks that an image download cut off mid-response leaves no partial file in app storage under
 * the image's file name.
 */
package com.zalveza.crf.utils.view;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zalveza.crf.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ImageUrlCacheViewTest extends AppTestCase {

	/** A download cut short leaves no file behind to be taken as the cached image. */
	@Test
	public void telechargementCoupeNeLaissePasDeFichier() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Running AsyncTasks inline means any task the download uses completes during the call, so
		// the file check sees the final state.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		repondreEnBrut(REPONSE_COUPEE);

		new ImageUrlCacheView(app).getImg("http://localhost/crl/img/coupee.png");

		assertFalse(app.getFileStreamPath("coupee.png").exists());
	}
}
