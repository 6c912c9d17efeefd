package com.zalveza.crf.activities.seformer;

import static org.junit.Assert.assertEquals;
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

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SeFormerMapTest extends AppTestCase {

	private static void assertPoint(double lat, double lng, Object point) {
		assertEquals(lat, ((GeoPoint) point).getLatitudeE6() / 1E6, 1E-5);
		assertEquals(lng, ((GeoPoint) point).getLongitudeE6() / 1E6, 1E-5);
	}

	/** J22: at a location fix, own marker, the destination pin and the KML route. */
	@Test
	public void itineraireJusquALaFormation() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeFormerMap.class)
				.putExtra("latitude", "49.6").putExtra("longitude", "6.13")
				.putExtra("nom", "Centre de formation").putExtra("addresse", "10, rue de la Gare");
		SeFormerMap carte = ouvrir(intent);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(49.5);
		fix.setLongitude(6.0);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) carte.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(server.paths().stream().anyMatch(p -> p.startsWith("/maps?saddr=49.5,6.0&daddr=49.6,6.13")));
		MapView vue = carte.findViewById(R.id.mapview_seformer);
		assertPoint(49.5, 6.0, vue.getMapCenter());
		List<Overlay> calques = vue.getOverlays();
		assertPoint(49.5, 6.0, ((ItemizedOverlay<?>) calques.get(0)).getItem(0).getPoint());
		OverlayItem pin = ((ItemizedOverlay<?>) calques.get(1)).getItem(0);
		assertPoint(49.6, 6.13, pin.getPoint());
		assertTrue(calques.size() > 3);
	}
}
