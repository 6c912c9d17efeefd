/*
 * Draws one straight segment of a route on a map. Each draw projects the two stored geographic
 * points to screen pixels with the map's current projection, then strokes a line between them in
 * the stored color. Because the projection is redone on every draw, the segment stays aligned as
 * the map pans or zooms.
 */
package com.zalveza.crf.activities.seformer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

/**
 * Un troncon de l'itineraire : le segment entre deux points, dans la couleur donnee. SeFormerMap
 * ajoute un calque par paire de points lue dans le KML, toujours avec le mode 2 (troncon de
 * chemin), le seul mode utilise.
 */
public class MapRouteOverlay extends Overlay {

	private final GeoPoint depart;
	private final GeoPoint arrivee;
	private final int couleur;

	public MapRouteOverlay(GeoPoint depart, GeoPoint arrivee, int mode, int couleur) {
		this.depart = depart;
		this.arrivee = arrivee;
		this.couleur = couleur;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Point p1 = new Point();
		Point p2 = new Point();
		projection.toPixels(depart, p1);
		projection.toPixels(arrivee, p2);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(couleur);
		// The stroke is a fixed 5 pixels at every zoom level, with anti-aliasing to smooth
		// diagonal segments.
		paint.setStrokeWidth(5);
		canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
	}

}
