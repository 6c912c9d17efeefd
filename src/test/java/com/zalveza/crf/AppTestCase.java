/*
 * Shared setup for tests that run the real screens against a local stub server. Before each test
 * the server is started if absent, and its emergency flag and recorded request paths are reset.
 * The model, the cache singleton and the language are also reset, so no state carries over between
 * tests. Helpers start the splash screen, wait on the main looper for the next screen, open a
 * screen from its intent, or replace the server with raw canned responses.
 */
package com.zalveza.crf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalveza.crf.activities.Splash;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.donnees.Cache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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
	/**
	 * The thread serving raw responses; it is joined before the stub server restarts, so that port
	 * 80 is free again.
	 */
	private static Thread reponsesBrutes;

	@Before
	public void preparer() throws Exception {
		// The server is null on the first test and after repondreEnBrut, which stops it.
		if (server == null) {
			if (reponsesBrutes != null) {
				// Waits until the raw responder has sent all its responses and closed the port. If
				// it is still waiting for a connection, its 10 s accept timeout ends the thread
				// with an exception and join returns.
				reponsesBrutes.join();
			}
			server = StubServer.start(80, Paths.get("stubs/data"));
		}
		server.setUrgence(false);
		server.paths().clear();
		Modele.resetModele();
		// The cache singleton field is private, so it is cleared by reflection; the next
		// Cache.getInstance then builds a fresh one.
		Field cache = Cache.class.getDeclaredField("cacheInstance");
		cache.setAccessible(true);
		cache.set(null, null);
		CRFAndroid.setApplicationLanguage("fr");
	}

	/**
	 * Stops the stub server and answers the next connections to port 80 with these raw HTTP
	 * responses, one each, then refuses them. The stub server is back for the next test.
	 */
	protected static void repondreEnBrut(String... reponses) throws IOException {
		server.stop();
		server = null;
		// Bound to the loopback address with a backlog of 50; connections wait in that queue until
		// accept takes them.
		ServerSocket port = new ServerSocket(80, 50, InetAddress.getLoopbackAddress());
		port.setSoTimeout(10000);
		reponsesBrutes = new Thread(() -> {
			try (ServerSocket ouvert = port) {
				for (String reponse : reponses) {
					try (Socket client = ouvert.accept()) {
						BufferedReader requete = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
						// Reads and discards the request up to the blank line that ends its
						// headers; any body is left unread.
						while (!requete.readLine().isEmpty()) {
						}
						// Each connection gets exactly one response and is then closed. Once all
						// responses are sent, the port closes and later connections are refused.
						client.getOutputStream().write(reponse.getBytes(StandardCharsets.UTF_8));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		reponsesBrutes.start();
	}

	/** A whole response with this body and no header but its length. */
	protected static String reponseHttp(String corps) {
		// The length counts UTF-8 bytes, not characters: the body "é" gives Content-Length 2.
		return "HTTP/1.1 200 OK\r\nContent-Length: " + corps.getBytes(StandardCharsets.UTF_8).length
				+ "\r\nConnection: close\r\n\r\n" + corps;
	}

	/** A response whose body ends before its first chunk does. */
	protected static final String REPONSE_COUPEE = "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n" + "x".repeat(100);

	/** Starts Splash as the launcher does and runs it until it opens the next screen. */
	protected Intent lancerSplash() throws InterruptedException {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		return attendreEcran(splash.get());
	}

	/** Runs the main looper until the activity starts another one (10 s at most). */
	protected Intent attendreEcran(Activity activite) throws InterruptedException {
		// 200 rounds of 50 ms give the 10 s limit; each round first runs pending main-thread
		// messages, so callbacks from background work are delivered.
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
