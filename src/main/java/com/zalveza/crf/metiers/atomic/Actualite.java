/*
 * Adds a link, made absolute by the same rule as the image, and a date string to a titled block.
 */
package com.zalveza.crf.metiers.atomic;

import org.json.JSONException;
import org.json.JSONObject;

public class Actualite extends AbstractBlocTitreTexteImage {

	private String lien;
	private final String date;

	private static final long serialVersionUID = 6737291954796549852L;

	public Actualite(final JSONObject objet) throws JSONException {
		super(objet);
		lien = objet.optString("lien");
		if (!"".equals(lien) && !lien.startsWith("http")) {
			lien = "http://www.organisation.example" + lien;
		}
		// Stored as given; a missing "date" gives "".
		date = objet.optString("date");
	}

	public String getDate() {
		return date;
	}

	public String getLien() {
		return lien;
	}

}
