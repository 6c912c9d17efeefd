/*
 * Stand-in for the Google Maps Android API v1 (com.google.android.maps), a renderer not served by
 * any registry: the screens that show a map (AgirLocaliser, SeFormerMap) and every popup (through
 * AbstractPopupActivity) compile against it. It has only the members the app calls, drawing the
 * overlays on a plain background with a flat projection instead of map tiles.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The map, inflated from a layout. It paints a plain background, then its overlays in order.
 * The projection is flat: 256 * 2^zoom pixels for 360 degrees, both ways, around the centre of
 * the view (north up).
 */
public class MapView extends View {

	private static final int FOND = Color.rgb(0xE8, 0xE4, 0xD8);

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint centre = new GeoPoint(0, 0);
	int zoom = 1;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/** The real view shows zoom buttons; this one draws none. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public GeoPoint getMapCenter() {
		return centre;
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				double pixelsParMicrodegre = 256 * Math.pow(2, zoom) / 360e6;
				out.x = (int) Math.round(getWidth() / 2.0
						+ (in.getLongitudeE6() - centre.getLongitudeE6()) * pixelsParMicrodegre);
				out.y = (int) Math.round(getHeight() / 2.0
						- (in.getLatitudeE6() - centre.getLatitudeE6()) * pixelsParMicrodegre);
				return out;
			}
		};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(FOND);
		for (Overlay overlay : overlays) {
			// Each overlay is drawn only once, with shadow false, whereas the Maps API first draws
			// every overlay with shadow true and then every one again with false.
			overlay.draw(canvas, this, false);
		}
	}

}
