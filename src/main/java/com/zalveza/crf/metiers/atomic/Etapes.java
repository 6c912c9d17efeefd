/*
 * Holds the localized texts of a four-step sequence, plus the domain data tied to step 3 and to
 * the two step-4 buttons. The constructor reads every text from one JSON object. It then builds
 * one Domaine and two Domaines from three further JSON inputs. After that the instance only
 * exposes values through getters, since all fields are final and there are no setters. Texts are
 * read before the domain objects, so a JSONException on any text key stops construction before any
 * domain object is built.
 */
package com.zalveza.crf.metiers.atomic;

import android.util.Log;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.Domaines;

import lu.zentezo.crl.activities.settings.LanguageSelection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Etapes {
	
	private final String etape1Titre;
	private final String etape1Texte; 
	private final String etape2Titre; 
	private final String etape2Texte; 
	private final String etape3Bouton1; 
	private final String etape3Bouton2; 
	private final String etape4Titre;
	private final String etape4Bouton1; 
	private final String etape4Bouton2; 
	
	
	private final String etape1SsTitre;
	private final String etape1Bouton;
	private final String etape2SsTitre; 
	private final String etape2Bouton; 
	private final String etape3Texte1; 
	private final String etape3Titre1; 
	private final String etape3Titre2; 
	private final String etape3Texte2;

	/**
	 * Built from objetSos3, which is a single JSON object, while the two step-4 fields below are
	 * each built from a JSON array.
	 */
	private final Domaine domaineEtape3;
	
	private final Domaines domainesEtape4Btn1;
	private final Domaines domainesEtape4Btn2;
	
	/**
	 * Each text key must map to a non-empty JSON array whose first element is an object keyed by
	 * language code; getJSONArray and getJSONObject(0) throw JSONException otherwise, while a
	 * missing language key only yields an empty string through optString.
	 */
	public Etapes(JSONObject objet, JSONObject objetSos3, JSONArray objetSos41, JSONArray objetSos42) throws JSONException {
		// Read once, so every text below is looked up with the same language key.
		String language = CRFAndroid.getApplicationLanguage();
		
		Log.d("toutJson", "from Etapes language --> " + LanguageSelection.language);
		
		// The literal marker @@ becomes a line break; for example "Ligne1@@Ligne2" is stored as
		// two lines.
		this.etape1Titre = objet.getJSONArray("etape1titre").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape1Texte = objet.getJSONArray("etape1texte").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape2Titre = objet.getJSONArray("etape2titre").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape2Texte = objet.getJSONArray("etape2texte").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Bouton1 = objet.getJSONArray("etape3btn1").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Bouton2 = objet.getJSONArray("etape3btn2").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape4Titre = objet.getJSONArray("etape4titre").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape4Bouton1 = objet.getJSONArray("etape4btn1").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape4Bouton2 = objet.getJSONArray("etape4btn2").getJSONObject(0).optString(language).replace("@@", "\n");
		
		// The second group of texts uses the same lookup and @@ replacement as the first; only the
		// keys differ.
		this.etape1SsTitre = objet.getJSONArray("etape1sstitre").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape1Bouton = objet.getJSONArray("etape1bouton").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape2SsTitre = objet.getJSONArray("etape2sstitre").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape2Bouton = objet.getJSONArray("etape2bouton").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Texte1 = objet.getJSONArray("etape3texte1").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Titre1 = objet.getJSONArray("etape3titre1").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Titre2 = objet.getJSONArray("etape3titre2").getJSONObject(0).optString(language).replace("@@", "\n");
		this.etape3Texte2 = objet.getJSONArray("etape3texte2").getJSONObject(0).optString(language).replace("@@", "\n");
		
		// The domain objects are built last, only after every text lookup above has succeeded.
		this.domaineEtape3	  = new Domaine(objetSos3);

		this.domainesEtape4Btn1 	 = new Domaines(objetSos41);
		this.domainesEtape4Btn2  	 = new Domaines(objetSos42);
	}

	/**
	 * Getters return the stored references directly, so callers share the same Domaine and
	 * Domaines instances held here.
	 */
	public Domaine getDomaineEtape3() {
		return domaineEtape3;
	}

	public Domaines getDomainesEtape4Btn1() {
		return domainesEtape4Btn1;
	}

	public Domaines getDomainesEtape4Btn2() {
		return domainesEtape4Btn2;
	}

	public String getEtape1Bouton() {
		return etape1Bouton;
	}

	public String getEtape1SsTitre() {
		return etape1SsTitre;
	}

	public String getEtape1Texte() {
		return etape1Texte;
	}

	public String getEtape1Titre() {
		return etape1Titre;
	}

	public String getEtape2Bouton() {
		return etape2Bouton;
	}

	public String getEtape2SsTitre() {
		return etape2SsTitre;
	}

	public String getEtape2Texte() {
		return etape2Texte;
	}

	public String getEtape2Titre() {
		return etape2Titre;
	}

	public String getEtape3Bouton1() {
		return etape3Bouton1;
	}

	public String getEtape3Bouton2() {
		return etape3Bouton2;
	}

	public String getEtape3Texte1() {
		return etape3Texte1;
	}

	public String getEtape3Texte2() {
		return etape3Texte2;
	}

	public String getEtape3Titre1() {
		return etape3Titre1;
	}

	public String getEtape3Titre2() {
		return etape3Titre2;
	}

	public String getEtape4Bouton1() {
		return etape4Bouton1;
	}

	public String getEtape4Bouton2() {
		return etape4Bouton2;
	}

	public String getEtape4Titre() {
		return etape4Titre;
	}	
}
