/*
 * Holds one button's identifier and its French and German labels and images, each read as a string
 * from JSON.
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classette d'un bouton
 */

public class ButtonCrl {
	
	private final String anId;
	private final String fr;
	private final String de;
	private final String imagede;
	private final String imagefr;
	
	/**
	 * Every key is optional and a missing one gives "", so no JSONException is raised here despite
	 * the signature. Each button is logged through toString as it is built.
	 */
	public ButtonCrl(JSONObject objet) throws JSONException {
		this.anId = objet.optString("anId");
		this.fr = objet.optString("fr");
		this.de = objet.optString("de");
		this.imagede = objet.optString("imagede");
		this.imagefr = objet.optString("imagefr");
		Log.i("buttons", this.toString());
	}
	
	
	public String getAnId() {
		return anId;
	}
	public String getFr() {
		return fr;
	}
	public String getDe() {
		return de;
	}
	public String getImagefr() {
		return imagefr;
	}
	public String getImagede() {
		return imagede;
	}

	@Override
	public String toString() {
		return "Button [anId=" + anId + ", fr=" + fr + ", de=" + de + ", imagefr=" + imagefr + ", imagede=" + imagede + "]";
	}

}
