package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.Dae;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Liste des DAEs du modèle de données
 * 
 */
public class Daes {

	/** Liste des DAEs */
	private final ArrayList<Dae> daes;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jDaes JSON reçu
	 * @throws JSONException
	 */
	public Daes(JSONArray jDaes) throws JSONException {
		// Daes are kept in JSON order. This class has no accessor for the list.
		daes = new ArrayList<Dae>();
		for (int i = 0; i < jDaes.length(); i++) {
			JSONObject daeJson = jDaes.optJSONObject(i);
			daes.add(new Dae(daeJson));
		}
	}
	
}
