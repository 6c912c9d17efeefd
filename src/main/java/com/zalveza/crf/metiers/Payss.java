/*
 * Parses a JSON array into Pays objects, kept sorted in Pays's natural order, and finds one by
 * name.
 */
package com.zalveza.crf.metiers;

import android.util.Log;

import com.zalveza.crf.metiers.atomic.Pays;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class Payss {
	
	private static String TAG = "Payss";

	private final ArrayList<Pays> pays = new ArrayList<Pays>();

	public Payss(final JSONArray arr) throws JSONException {
		ArrayList<Pays> result = new ArrayList<Pays>();

		for (int i = 0; i < arr.length(); i++) {
			result.add(new Pays(arr.optJSONObject(i)));
			Log.i(TAG, "pays -- > " + arr.optJSONObject(i));
		}

		Collections.sort(result);

		this.pays.addAll(result);
	}

	public ArrayList<Pays> getPays() {
		return pays;
	}

	/**
	 * Linear, case-insensitive scan that returns the first match in sorted order, or null when no
	 * name matches.
	 */
	public Pays getPaysByNom(String nom) {
		for (Pays pays : this.pays) {
			if (pays.getNom().equalsIgnoreCase(nom)) {
				return pays;
			}
		}
		return null;
	}
}
