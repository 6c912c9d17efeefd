/*
 * A titled block plus an integer type read from its "id" key, which is 0 when the key is missing
 * or not numeric.
 */
package com.zalveza.crf.metiers.atomic;

import org.json.JSONException;
import org.json.JSONObject;

public class Bloc extends AbstractBlocTitreTexteImage {


	private final int type;

	public Bloc(final JSONObject objet) throws NumberFormatException, JSONException {
		super(objet);
		type=objet.optInt("id");
	}


	
	public int getType() {
		return type;
	}

}
