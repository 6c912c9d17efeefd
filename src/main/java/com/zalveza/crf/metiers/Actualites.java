package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.Actualite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actualites du modele de données
 * 
 */
public class Actualites {

	/** Liste des actualités */
	private final ArrayList<Actualite> actualites;
	
	private Actualite derniereActu;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jActualites JSON reçu
	 * @throws JSONException
	 */
	public Actualites(JSONArray jActualites) throws JSONException{
		actualites = new ArrayList<Actualite>();
		int nbr = jActualites.length();
		if (nbr!=0) {
			// The first entry becomes derniereActu and is left out of the list, which is why the
			// loop starts at 1. An empty array gives null and an empty list.
			derniereActu = new Actualite(jActualites.optJSONObject(0));
		}else{
			derniereActu = null;
		}
		for (int i = 1; i < jActualites.length(); i++) {
			JSONObject actualiteJson = jActualites.optJSONObject(i);
			actualites.add(new Actualite(actualiteJson));
		}
	}

	public ArrayList<Actualite> getActualites() {
		return actualites;
	}

	public Actualite getDerniereActu() {
		return derniereActu;
	}


}
