package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.CataObjet;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Catakit" du modele de données
 * 
 */
public class CataKit {

	/** Liste des objets de catastrophe */
	private final ArrayList<CataObjet> objets;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jCataObjets JSON reçu
	 * @throws JSONException
	 */
	public CataKit(JSONArray jCataObjets) throws JSONException {
		objets = new ArrayList<CataObjet>();
		for (int i = 0; i < jCataObjets.length(); i++) {
			JSONObject cataObjetJson = jCataObjets.optJSONObject(i);
			objets.add(new CataObjet(cataObjetJson));
		}
		// Sorted by CataObjet's own ordering, so the findable objects in TemplateCatakit start in
		// this order.
		Collections.sort(objets);
	}

	public ArrayList<CataObjet> getObjets() {
		return objets;
	}
	
	/**
	 * Remplir la liste "liste" avec tous les objets de la liste
	 * dont le champ categorie correspond à l'id.
	 * @param id Identifiant de la catégorie recherchée
	 * @param liste Liste à remplir
	 */
	public void remplirObjets(int id, ArrayList<CataObjet> liste){
		// Appends without clearing liste, so calling it twice duplicates the entries; the sorted
		// order is kept.
		for(int i = 0; i < objets.size(); i++){
			CataObjet obj = objets.get(i);
			if(obj.getCategorie() == id){
				liste.add(obj);
			}
		}
	}

}
