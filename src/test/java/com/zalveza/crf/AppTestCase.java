package com.zalveza.crf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalveza.crf.activities.Splash;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.donnees.Cache;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Base of the job tests: the stub server on this machine's port 80 (the app's settings and the
 * JVM hosts file point there), and the app's singletons emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static StubServer server;

	@Before
	public void preparer() throws Exception {
		if (server == null) {
			server = StubServer.start(80, Paths.get("stubs/data"));
		}
		server.setUrgence(false);
		server.paths().clear();
		Modele.resetModele();
		Field cache = Cache.class.getDeclaredField("cacheInstance");
		cache.setAccessible(true);
		cache.set(null, null);
		CRFAndroid.setApplicationLanguage("fr");
	}

	/** Starts Splash as the launcher does and runs it until it opens the next screen. */
	protected Intent lancerSplash() throws InterruptedException {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		return attendreEcran(splash.get());
	}

	/** Runs the main looper until the activity starts another one (10 s at most). */
	protected Intent attendreEcran(Activity activite) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent suivant = shadowOf(activite).getNextStartedActivity();
			if (suivant != null) {
				return suivant;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen opened");
	}

	/** Opens the screen an intent names, as the system would. */
	protected <T extends Activity> T ouvrir(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}
}
