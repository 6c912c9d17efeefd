/*
 * One item of the disaster kit read from JSON: its number, category code, name, explanation and
 * image. The static getters expose five category codes, 0 to 4, that callers can compare with
 * getCategorie.
 */
package com.zalveza.crf.metiers.atomic;

import com.zalveza.crf.metiers.AbstractModeleNumerote;

import org.json.JSONException;
import org.json.JSONObject;

public class CataObjet extends AbstractModeleNumerote {
	
	
	
	private final int categorie;
	private final String nom;
	private final String explication;
	private final String image;
	
	/**
	 * A missing "cat" key gives 0, which matches CATAKIT_VOUSSOIGNER.
	 */
	private static int CATAKIT_VOUSSOIGNER = 0;
	private static int CATAKIT_VOUSPROTEGER = 1;
	private static int CATAKIT_VOUSSIGNALER = 2;
	private static int CATAKIT_VOUSALIMENTER = 3;
	private static int CATAKIT_MAUVAIS = 4;
	
	
	
	
	
	
	public static int getCATAKIT_MAUVAIS() {
		return CATAKIT_MAUVAIS;
	}
	public static int getCATAKIT_VOUSALIMENTER() {
		return CATAKIT_VOUSALIMENTER;
	}
	public static int getCATAKIT_VOUSPROTEGER() {
		return CATAKIT_VOUSPROTEGER;
	}
	public static int getCATAKIT_VOUSSIGNALER() {
		return CATAKIT_VOUSSIGNALER;
	}
	public static int getCATAKIT_VOUSSOIGNER() {
		return CATAKIT_VOUSSOIGNER;
	}
	public CataObjet(final JSONObject obj) throws JSONException {

		// numero is inherited from AbstractModeleNumerote; a missing "numero" gives 0.
		numero = obj.optInt("numero");
		categorie = obj.optInt("cat");
		nom = obj.optString("nom");
		
		// Carriage returns are dropped, so "a\r\nb" becomes "a\nb".
		explication = obj.optString("expl").replace("\r", "");
		
		image = obj.optString("img");
	}
	public int getCategorie() {
		return categorie;
	}
	public String getExplication() {
		return explication;
	}
	public String getImage() {
		return image;
	}
	public String getNom() {
		return nom;
	}


}
