/*
 * One numbered text item with a picto code, an optional image and an optional sorted list of Page
 * objects, read from JSON.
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

public class Descriptif extends AbstractModeleNumerote implements Serializable {

	/**
	 * Values stored in picto. A missing "picto" key reads as 0, which equals PICTO_ATTENTION
	 * rather than PICTO_SANS.
	 */
	public static final int PICTO_ATTENTION = 0;
	public static final int PICTO_SANS = -1;
	public static final int PICTO_VOIR = 1;
	private static final long serialVersionUID = 1L;
	private static String TAG = Descriptif.class.getSimpleName();

	private final int picto;
	private final String texte;
	private final String image;

	private final ArrayList<Page> pages;

	public Descriptif(final JSONObject objet) throws JSONException {
		super();

		String lang = CRFAndroid.getApplicationLanguage();

		// A missing or empty "texte" array throws JSONException; "@@" becomes a line break.
		texte = objet.getJSONArray("texte").getJSONObject(0).optString(lang).replace("@@", "\n");
		picto = objet.optInt("picto");
		numero = objet.optInt("numero");
		image = objet.optString("image");

		pages = new ArrayList<Page>();
		// A NullPointerException while building pages is logged with the whole object indented by
		// four spaces. The pages added before it are kept.
		try {
			JSONArray tmp = objet.optJSONArray("pages");
			if(tmp!=null) {
				for (int i = 0; i < tmp.length(); i++) {
					pages.add(new Page(tmp.optJSONObject(i)));
				}
			}
		} catch (NullPointerException e) {
			Log.d(TAG, "NullPointer Exception dans Descriptif " + e + " \n " + objet.toString(4));
		}
		// Sorted in Page's natural order, also when the list is empty.
		Collections.sort(pages);
	}

	public String getImage() {
		return image;
	}

	public ArrayList<Page> getPages() {
		return pages;
	}

	public int getPicto() {
		return picto;
	}

	public String getTexte() {
		return texte;
	}

}
