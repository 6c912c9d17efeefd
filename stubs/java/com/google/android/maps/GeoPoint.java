/*
 * Stand-in for the Google Maps Android API v1 (com.google.android.maps), a renderer not served by
 * any registry: the screens that show a map (AgirLocaliser, SeFormerMap) and every popup (through
 * AbstractPopupActivity) compile against it. It has only the members the app calls, drawing the
 * overlays on a plain background with a flat projection instead of map tiles.
 */
package com.google.android.maps;

/** A position in integer microdegrees. */
public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

}
