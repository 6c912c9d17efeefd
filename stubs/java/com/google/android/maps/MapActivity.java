/*
 * Stand-in for the Google Maps Android API v1 (com.google.android.maps), a renderer not served by
 * any registry: the screens that show a map (AgirLocaliser, SeFormerMap) and every popup (through
 * AbstractPopupActivity) compile against it. It has only the members the app calls, drawing the
 * overlays on a plain background with a flat projection instead of map tiles.
 */
package com.google.android.maps;

import android.app.Activity;

/** An Activity that can hold a MapView. */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();

}
