/*
 * Holds a country name and a number, both localized from JSON, and orders countries by name while
 * ignoring case; for example "belgique" sorts before "France".
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import com.zalveza.crf.CRFAndroid;

import lu.zentezo.crl.activities.settings.LanguageSelection;

import org.json.JSONException;
import org.json.JSONObject;

public class Pays implements Comparable<Pays> {
	
	private final String nom;
	private final String numero;

	private static String TAG = "Pays";
	
	public Pays(JSONObject obj) throws JSONException {
		
		String language = CRFAndroid.getApplicationLanguage();
		
		Log.i(TAG, "from Pays language --> " + LanguageSelection.language);
		
		this.nom = obj.getJSONArray("nom").getJSONObject(0).optString(language);
		this.numero = obj.getJSONArray("num").getJSONObject(0).optString(language);
		
		Log.i(TAG, "from Pays nom --> " + this.nom + " from Pays numero --> " + this.numero);

	}

	@Override
	public int compareTo(Pays another) {
		return this.nom.compareToIgnoreCase(another.nom);
	}

	
	public String getNom() {
		return nom;
	}

	
	public String getNumero() {
		return numero;
	}

	
}
