/*
 * Checks that the training map, opened with a destination in its intent, reacts to a simulated
 * location fix. It must centre on the fix, place markers, fetch a route from the test server on a
 * background thread, and stop listening once destroyed. A replacement default ProxySelector acts
 * as a probe: URL connections consult it, so it records which thread each connection is opened on.
 * The test polls until the map holds more than three overlays, then restores the original selector
 * before asserting.
 */
package com.zalveza.crf.activities.seformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.croixrougeluxembourgeoise.crl.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.zalveza.crf.AppTestCase;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SeFormerMapTest extends AppTestCase {

	/**
	 * GeoPoint stores microdegrees, so dividing by 1E6 gives degrees; for example, 49600000
	 * becomes 49.6, compared within 1E-5.
	 */
	private static void assertPoint(double lat, double lng, Object point) {
		assertEquals(lat, ((GeoPoint) point).getLatitudeE6() / 1E6, 1E-5);
		assertEquals(lng, ((GeoPoint) point).getLongitudeE6() / 1E6, 1E-5);
	}

	/** At a location fix, own marker, the destination pin and the KML route, fetched off the UI thread; no fix once closed. */
	@Test
	public void itineraireJusquALaFormation() throws Exception {
		// A copy-on-write list, because the selector may be called from a worker thread while the
		// test thread reads the list.
		List<Boolean> routeSurLeFilPrincipal = new CopyOnWriteArrayList<>();
		ProxySelector systeme = ProxySelector.getDefault();
		// Returning NO_PROXY keeps connections direct, so the only added behaviour is the thread
		// check. The original selector is restored in the finally block so later tests see the
		// system default.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				routeSurLeFilPrincipal.add(Looper.myLooper() == Looper.getMainLooper());
				return List.of(Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress adresse, IOException e) {
			}
		});
		// Coordinates are passed as strings, and the address key is spelled "addresse" exactly as
		// the screen reads it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeFormerMap.class)
				.putExtra("latitude", "49.6").putExtra("longitude", "6.13")
				.putExtra("nom", "Centre de formation").putExtra("addresse", "10, rue de la Gare");
		ActivityController<SeFormerMap> controleur = Robolectric.buildActivity(SeFormerMap.class, intent).setup();
		SeFormerMap carte = controleur.get();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(49.5);
		fix.setLongitude(6.0);
		fix.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) carte.getSystemService(Context.LOCATION_SERVICE);
		MapView vue = carte.findViewById(R.id.mapview_seformer);
		List<Overlay> calques = vue.getOverlays();
		try {
			shadowOf(lm).simulateLocation(fix);
			// Polls up to 200 times, 50 ms apart (about 10 s), until a fourth overlay appears.
			// Each round idles the main looper so results posted back from the worker are applied.
			for (int i = 0; i < 200 && calques.size() <= 3; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
		} finally {
			ProxySelector.setDefault(systeme);
		}

		// The route request carries the fix as the origin and the intent's coordinates as the
		// destination.
		assertTrue(server.paths().stream().anyMatch(p -> p.startsWith("/maps?saddr=49.5,6.0&daddr=49.6,6.13")));
		// Exactly one connection was made, and it was made off the main thread.
		assertEquals(List.of(false), routeSurLeFilPrincipal);
		assertPoint(49.5, 6.0, vue.getMapCenter());
		// Overlay 0 holds the device's own marker at the fix; overlay 1 holds the destination pin.
		assertPoint(49.5, 6.0, ((ItemizedOverlay<?>) calques.get(0)).getItem(0).getPoint());
		OverlayItem pin = ((ItemizedOverlay<?>) calques.get(1)).getItem(0);
		assertPoint(49.6, 6.13, pin.getPoint());
		assertTrue(calques.size() > 3);

		// After destroy the activity must no longer be registered as a location listener.
		controleur.pause().stop().destroy();
		assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(carte));
	}
}
