/*
 * Stand-in for the Google Maps Android API v1 (com.google.android.maps), a renderer not served by
 * any registry: the screens that show a map (AgirLocaliser, SeFormerMap) and every popup (through
 * AbstractPopupActivity) compile against it. It has only the members the app calls, drawing the
 * overlays on a plain background with a flat projection instead of map tiles.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An overlay of items, each drawn with the marker at its point. populate() reads the items from
 * the subclass (size, createItem).
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the marker's bounds so that the middle of its bottom edge sits on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int largeur = marker.getIntrinsicWidth();
		int hauteur = marker.getIntrinsicHeight();
		marker.setBounds(-largeur / 2, -hauteur, largeur - largeur / 2, 0);
		return marker;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	public final Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point point = new Point();
		for (Item item : items) {
			mapView.getProjection().toPixels(item.getPoint(), point);
			canvas.save();
			canvas.translate(point.x, point.y);
			// The shadow argument is ignored, where the Maps API draws marker shadows on the
			// shadow pass, and every item takes the default marker.
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

}
