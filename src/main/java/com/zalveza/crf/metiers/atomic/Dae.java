/*
 * Builds a DAE model object from a JSON object, keeping none of its fields.
 */
package com.zalveza.crf.metiers.atomic;

import org.json.JSONObject;

/**
 * Un DAE (defibrillateur) du modele de donnees. Rien ne lit ses champs : il n'en garde aucun.
 */
public class Dae {

	public Dae(JSONObject obj) {
	}

}
