package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.Lieu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Localisation du modele de données
 *  
 */
public class Lieux {

	/** Liste des lieux */
	private final ArrayList<Lieu> lieux;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jLieux JSON reçu
	 * @throws JSONException
	 */
	public Lieux(JSONArray jLieux) throws JSONException{
		lieux = new ArrayList<Lieu>();
		for(int i = 0; i < jLieux.length(); i++){
			lieux.add(new Lieu(jLieux.optJSONObject(i)));
		}
		Collections.sort(lieux, new LieuxComparator());
	}
	
	public ArrayList<Lieu> getLieux(){
		return lieux;
	}
	
	/** Classe de comparaison des lieux en fonction de leur code postal
	 */
	private class LieuxComparator implements Comparator<Lieu> {
	
		@Override
		public int compare(Lieu l1, Lieu l2) {
			// A null or non-numeric postal code throws NumberFormatException during the sort, so
			// the constructor fails. Leading zeros are lost, so "01234" equals "1234".
			int l1C = Integer.parseInt(l1.getCodePostal());
			int l2C = Integer.parseInt(l2.getCodePostal());
			// Collections.sort is stable, so equal postal codes keep their JSON order.
			return l1C < l2C ? -1 : l1C > l2C ? 1 : 0;
		}
		
	}

}
