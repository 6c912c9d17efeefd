/*
 * A numbered domain with a picto, a localized name and a sorted list of Page objects, read from
 * JSON.
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.AbstractModeleNumerote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Objet Java correspondant à un Json Domaine.
 */
public class Domaine extends AbstractModeleNumerote implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nom;
	private final ArrayList<Page> pages;
	private final String picto;

	public Domaine(final JSONObject objet) throws NumberFormatException, JSONException {
		// The value is parsed with Integer.valueOf, so "3" gives 3 and "3a" throws
		// NumberFormatException; a missing key throws JSONException.
		numero = Integer.valueOf(objet.getString("numero"));
		picto = objet.getString("picto");

		// The name defaults to "", and any failure reading the localized name is logged and
		// ignored, so a domain without "nom" still builds.
		nom = "";

		String lang = CRFAndroid.getApplicationLanguage();
		try {

			nom = objet.getJSONArray("nom").getJSONObject(0).optString(lang);
			Log.d("123456", "from Domaine nom --> " + this.nom);
		} catch (Exception e) {
			Log.d("fdsexception", "from Domaine --> exception --> " + objet.toString());
			Log.d("fdsexception", "exception --> " + e);

		}

		// The value is taken as text and parsed again as a JSON array, so "pages" can hold the
		// array's JSON as a string. Each element must be an object, or getJSONObject throws.
		final JSONArray arr = new JSONArray(new JSONTokener(objet.getString("pages")));
		ArrayList<Page> tmp = new ArrayList<Page>();
		for (int i = 0; i < arr.length(); i++) {
			final JSONObject jsonPage = arr.getJSONObject(i);
			tmp.add(new Page(jsonPage));
		}

		// Sorted in Page's natural order before being stored.
		Collections.sort(tmp);
		pages = tmp;
	}

	public String getNom() {
		return nom;
	}

	public ArrayList<Page> getPages() {
		return pages;
	}

	public String getPicto() {
		return picto;
	}

}
