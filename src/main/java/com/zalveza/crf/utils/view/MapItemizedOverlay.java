/*
 * Keeps map markers in a list and exposes them to ItemizedOverlay, which asks for the count and
 * for each item by index. Every addition calls populate, so the overlay reads the list again
 * before it draws or handles taps.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Calque de marqueurs d'une carte : chaque OverlayItem ajoute est dessine avec le marqueur donne,
 * la pointe en bas sur sa position.
 */
public class MapItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public MapItemizedOverlay(Drawable marqueur, Context context) {
		// boundCenterBottom sets the marker's bounds so that its bottom center sits on the item's
		// point.
		super(boundCenterBottom(marqueur));
	}

	public void addOverlay(OverlayItem item) {
		items.add(item);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

}
