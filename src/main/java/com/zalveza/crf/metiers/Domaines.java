package com.zalveza.crf.metiers;

import android.util.Log;

import com.zalveza.crf.metiers.atomic.Domaine;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Domaines (de catastrophe) du modele de données
 *
 */
public class Domaines {

    /** Liste des domaines de catastrophe */
	private final ArrayList<Domaine> domaines;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jDomaines JSON reçu
	 * @throws NumberFormatException
	 * @throws JSONException
	 */
	public Domaines(JSONArray jDomaines) throws NumberFormatException, JSONException {
	    // These logs fire once per element and on every getDomaines call.
	    Log.d("123456", "from Domaines --> start of constructor");
		domaines = new ArrayList<Domaine>();
		for (int i = 0; i < jDomaines.length(); i++) {
		    Log.d("1234567","from Domaines --> for");
			JSONObject domaineJson = jDomaines.optJSONObject(i);
			domaines.add(new Domaine(domaineJson));
		}
		// After sorting, index order follows Domaine's ordering, so any caller that picks domains
		// by index depends on it.
		Collections.sort(domaines);
		Log.d("123456", "from Domaines --> end of constructor");
	}

	public ArrayList<Domaine> getDomaines() {
	    Log.d("123456", "from Domaines --> getDomaines");
		return domaines;
	}
	
}
