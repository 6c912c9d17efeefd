/*
 * Holds the picto strings for the disaster section and its kit categories, each read from one JSON
 * object.
 */
package com.zalveza.crf.metiers.atomic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing changes after construction: all nine fields are final strings, and only getters are
 * exposed.
 */
public class Catastrophe {

	private final String pictoBesoins;
	private final String pictoCatakit;
	private final String pictoCataNatur;
	private final String pictoCataTechno;
	private final String pictoAlerte;
	private final String pictoCatakitVousSoigner;
	private final String pictoCatakitVousProteger;
	private final String pictoCatakitVousSignaler;
	private final String pictoCatakitVousAlimenter;

	/**
	 * Every key is optional and yields "" when absent, so a partial object still builds. JSON keys
	 * differ from field names: "natur" fills pictoCataNatur, and "soigner" fills
	 * pictoCatakitVousSoigner.
	 */
	public Catastrophe(final JSONObject obj) throws JSONException {
		super();
		pictoBesoins = obj.optString("besoins");
		pictoCatakit = obj.optString("catakit");
		pictoCataNatur = obj.optString("natur");
		pictoCataTechno = obj.optString("techno");
		pictoAlerte = obj.optString("alerte");
		pictoCatakitVousSoigner = obj.optString("soigner");
		pictoCatakitVousProteger = obj.optString("proteger");
		pictoCatakitVousSignaler = obj.optString("signaler");
		pictoCatakitVousAlimenter = obj.optString("alimenter");
	}

	public String getPictoAlerte() {
		return pictoAlerte;
	}

	public String getPictoBesoins() {
		return pictoBesoins;
	}

	public String getPictoCatakit() {
		return pictoCatakit;
	}

	public String getPictoCatakitVousAlimenter() {
		return pictoCatakitVousAlimenter;
	}

	public String getPictoCatakitVousProteger() {
		return pictoCatakitVousProteger;
	}

	public String getPictoCatakitVousSignaler() {
		return pictoCatakitVousSignaler;
	}

	public String getPictoCatakitVousSoigner() {
		return pictoCatakitVousSoigner;
	}

	public String getPictoCataNatur() {
		return pictoCataNatur;
	}

	public String getPictoCataTechno() {
		return pictoCataTechno;
	}

}
