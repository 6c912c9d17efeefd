/*
 * Holds a named place with address fields, a geographic point built from the JSON latitude and
 * longitude, and a distance to some reference location. distance stays 0 until calculerDistance is
 * called. After that it holds the result of Location.distanceTo, in metres.
 */
package com.zalveza.crf.metiers.atomic;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class Lieu {
	
	private final String nom1;
	private final String nom2;
	private final String adresse1;
	private final String adresse2;
	private final String codePostal;
	private final String ville;
	private final Location location;
	/**
	 * Not final, because calculerDistance overwrites it for each new reference position.
	 */
	private double distance;
	
	public Lieu(JSONObject objet) throws JSONException {
		
		this.nom1 = objet.optString("nom1");
		this.nom2 = objet.optString("nom2");
		this.adresse1 = objet.optString("adresse1");
		this.adresse2 = objet.optString("adresse2");
		this.codePostal = objet.optString("codePostal");
		this.ville = objet.optString("ville");
		
		// optDouble yields NaN when the key is missing or not numeric, and that NaN is stored
		// as-is.
		final double latitude = objet.optDouble("latitude");
		final double longitude = objet.optDouble("longitude");
		this.location = new Location("");
		this.location.setLatitude(latitude);
		this.location.setLongitude(longitude);
		this.distance = 0;
	}
	
	public void calculerDistance(Location pLocation) {
		distance = location.distanceTo(pLocation);
	}
	
	public String getAdresse1() {
		return adresse1;
	}
	public String getAdresse2() {
		return adresse2;
	}
	public String getCodePostal() {
		return codePostal;
	}
	public double getDistance() {
		return distance;
	}
	public Location getLocation() {
		return location;
	}
	public String getNom1() {
		return nom1;
	}
	public String getNom2() {
		return nom2;
	}
	public String getVille() {
		return ville;
	}
	
}
