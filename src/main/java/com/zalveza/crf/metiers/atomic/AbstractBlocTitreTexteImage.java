/*
 * Reads a localized title and text plus an optional image path from one JSON block; Actualite and
 * Bloc extend it.
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import com.zalveza.crf.CRFAndroid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractBlocTitreTexteImage implements Serializable {

	private static final long serialVersionUID = -4708602096183128131L;

	private String texte;
	private String titre;
	private String image;

	/**
	 * Any exception, including a missing "texte" or "titre" array, is logged and swallowed, so
	 * fields not yet set stay null. Each value is the first array element read under the current
	 * language key; a missing key yields "".
	 */
	public AbstractBlocTitreTexteImage(final JSONObject objet) throws NumberFormatException, JSONException {
		super();
		try {
			String lang = CRFAndroid.getApplicationLanguage();

			// Example: "a@@<b>b</b></p>" becomes "a\nb\n". Titles get the same tag rules but keep
			// "@@".
			texte = objet.getJSONArray("texte").getJSONObject(0).optString(lang).replace("@@", "\n").replace("<b>", "").replace("</b>", "").replace("<p>", "").replace("</p>", "\n");
			titre = objet.getJSONArray("titre").getJSONObject(0).optString(lang).replace("<b>", "").replace("</b>", "").replace("<p>", "").replace("</p>", "\n");
			image = objet.optString("image");
			// An empty image stays empty; a relative path is prefixed with the site's host.
			if (!"".equals(image) && !image.startsWith("http")) {
				image = "http://www.organisation.example" + image;
			}
		} catch (Exception e) {
			Log.d("fdsexception", "objet --> " + objet.toString());
			Log.d("fdsexception", "execption in AbstractBloc --> " + e);
		}

	}

	public String getImage() {
		return image;
	}

	public String getTexte() {
		return texte;
	}

	public String getTitre() {
		return titre;
	}

}
