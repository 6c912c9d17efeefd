/*
 * One numbered choice with a localized title and a sorted list of Descriptif entries, read from
 * JSON.
 */
package com.zalveza.crf.metiers.atomic;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.AbstractModeleNumerote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Choix extends AbstractModeleNumerote implements Serializable {

	private static final long serialVersionUID = 1353454545L;

	private final String titre;

	private final ArrayList<Descriptif> descriptifs;

	public Choix(final JSONObject obj) throws JSONException {

		String lang = CRFAndroid.getApplicationLanguage();

		// A missing or empty "titre" array throws JSONException; a missing language key gives "".
		this.titre = obj.getJSONArray("titre").getJSONObject(0).optString(lang);
		this.numero = obj.optInt("numero");
		final JSONArray arr = obj.optJSONArray("descriptifs");
		descriptifs = new ArrayList<Descriptif>();
		// A choice without "descriptifs" has none.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			descriptifs.add(new Descriptif(arr.optJSONObject(i)));
		}
		// Sorted in the natural order Descriptif inherits from AbstractModeleNumerote.
		// getDescriptifs returns this same list, so callers' changes show here.
		Collections.sort(descriptifs);
	}

	public ArrayList<Descriptif> getDescriptifs() {
		return descriptifs;
	}

	public String getTitre() {
		return titre;
	}

}
