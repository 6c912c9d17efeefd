/*
 * Models one event read from a JSON object: a banner, a localized title, an alternate title for
 * urgent display, an explanation, an optional button and a few flags. The constructor fills every
 * field once, and the getters only return them.
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import com.zalveza.crf.CRFAndroid;

import org.json.JSONException;
import org.json.JSONObject;

public class Evenement {

	/**
	 * Possible values of type; optInt returns 0 when the key is absent, so such an event counts as
	 * TYPE_DON.
	 */
	public static final int TYPE_DON = 0;
	public static final int TYPE_SEFORMER = 1;
	public static final int TYPE_DYNAMIQUE = 2;
	
	private final String bandeau;
	private final String explication;
	private final int type;
	private final String titre;
	private final String titreUrgence; 
	private final boolean facebook; 
	private final boolean btnActive;
	private final String boutonTitre; 
	private final String boutonLien; 
	private final boolean urgence; 
	 
	
	/**
	 * The five localized fields each need a non-empty array whose first object is keyed by
	 * language code, and a missing array throws JSONException; missing scalar keys instead fall
	 * back to an empty string, 0 or false.
	 */
	public Evenement(JSONObject obj) throws JSONException {
		String language = CRFAndroid.getApplicationLanguage();
		this.urgence= obj.optBoolean("urgence");

		Log.d("urgence", "urgence = obj.optBoolean('urgence') --> " + obj.optBoolean("urgence"));
		
		this.bandeau = obj.optString("bandeau");
		// Carriage returns are stripped from the explanation only, leaving plain newline breaks.
		this.explication = obj.getJSONArray("explication").getJSONObject(0).optString(language).replace("\r", "");
		this.type = obj.optInt("type");
		this.titre = obj.getJSONArray("titre").getJSONObject(0).optString(language);
		this.titreUrgence = obj.getJSONArray("titreUrgence").getJSONObject(0).optString(language);
		this.facebook = obj.optBoolean("facebook");
		this.btnActive = obj.optBoolean("btnActive");
		this.boutonTitre = obj.getJSONArray("boutonTitre").getJSONObject(0).optString(language);
		this.boutonLien = obj.getJSONArray("boutonLien").getJSONObject(0).optString(language);
		
	}

	
	public String getBandeau() {
		return bandeau;
	}


	public String getExplication() {
		return explication;
	}


	public int getType() {
		return type;
	}

	
	public boolean isUrgence() {
		return urgence;
	}


	public String getTitreUrgence() {
		return titreUrgence;
	}


	public boolean isFacebook() {
		return facebook;
	}


	public boolean isBtnActive() {
		return btnActive;
	}


	public String getBoutonTitre() {
		return boutonTitre;
	}


	public String getBoutonLien() {
		return boutonLien;
	}


	public String getTitre() {
		return titre;
	}
	
}
