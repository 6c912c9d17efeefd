/*
 * Stand-in for the Google Maps Android API v1 (com.google.android.maps), a renderer not served by
 * any registry: the screens that show a map (AgirLocaliser, SeFormerMap) and every popup (through
 * AbstractPopupActivity) compile against it. It has only the members the app calls, drawing the
 * overlays on a plain background with a flat projection instead of map tiles.
 */
package com.google.android.maps;

/** Moves and zooms its MapView. */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Centres the map on the point at once (no animation here). */
	public void animateTo(GeoPoint point) {
		mapView.centre = point;
		mapView.invalidate();
	}

	public int setZoom(int zoomLevel) {
		// The level is stored unclamped, while the Maps API clamps it to 1 through 21.
		mapView.zoom = zoomLevel;
		mapView.invalidate();
		return zoomLevel;
	}

}
