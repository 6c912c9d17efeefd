package com.zalveza.crf.metiers;

import android.content.Context;

import com.zalveza.crf.metiers.atomic.GesteQuiSauve;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gestes qui sauvent du modele de données
 * 
 */
public class GestesQuiSauvent {

	/** Liste des "gestes qui sauvent" */
	private final ArrayList<GesteQuiSauve> gestesQuiSauvent;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jGestesQuiSauvent JSON reçu
	 * @param context
	 * @throws JSONException
	 */
	public GestesQuiSauvent(JSONArray jGestesQuiSauvent, Context context) throws JSONException {
		// Each geste receives the context. The list is then sorted by GesteQuiSauve's ordering,
		// not by JSON order.
		gestesQuiSauvent = new ArrayList<GesteQuiSauve>();
		for (int i = 0; i < jGestesQuiSauvent.length(); i++) {
			JSONObject jGesteQuiSauve = jGestesQuiSauvent.optJSONObject(i);
			gestesQuiSauvent.add(new GesteQuiSauve(jGesteQuiSauve, context));
		}
	    Collections.sort(gestesQuiSauvent);
	}

	public ArrayList<GesteQuiSauve> getGestesQuiSauvent() {
		return gestesQuiSauvent;
	}

}
