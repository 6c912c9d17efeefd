/*
 * Holds one multiple-choice question with a localized title and three localized answers, plus the
 * index of the correct answer read from the JSON key bonneRep.
 */
package com.zalveza.crf.metiers.atomic;

import com.zalveza.crf.CRFAndroid;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Question implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Indexes matched against bonneReponse; a missing bonneRep key gives 0, which is REPONSE_A.
	 */
	public static int REPONSE_A = 0; 
	public static int REPONSE_B = 1; 
	public static int REPONSE_C = 2;
	
	private final String titre;
	private final String reponseA;
	private final String reponseB;
	private final String reponseC;
	private final int bonneReponse;
	private final boolean bienRepondu;
	
	/**
	 * Each of the four text keys must hold a non-empty array whose first object is keyed by
	 * language code, or JSONException is thrown.
	 */
	public Question(JSONObject objet) throws JSONException {
		String language = CRFAndroid.getApplicationLanguage();
		
		this.titre = objet.getJSONArray("titre").getJSONObject(0).optString(language);
		this.reponseA = objet.getJSONArray("reponseA").getJSONObject(0).optString(language);
		this.reponseB = objet.getJSONArray("reponseB").getJSONObject(0).optString(language);
		this.reponseC = objet.getJSONArray("reponseC").getJSONObject(0).optString(language);
		this.bonneReponse = objet.optInt("bonneRep");
		this.bienRepondu = false;
	}

	public int getBonneReponse() {
		return bonneReponse;
	}

	public String getReponseA() {
		return reponseA;
	}

	public String getReponseB() {
		return reponseB;
	}

	public String getReponseC() {
		return reponseC;
	}

	public String getTitre() {
		return titre;
	}

	
	public boolean isBienRepondu() {
		return bienRepondu;
	}
}
