/*
 * Builds one numbered entry from JSON: a localized title, an image name, its own quiz and a list
 * of choices sorted into their natural order. Any exception during parsing is caught and logged,
 * so a partly built object can result with later fields left null.
 */
package com.zalveza.crf.metiers.atomic;

import android.content.Context;
import android.util.Log;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.AbstractModeleNumerote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GesteQuiSauve  extends AbstractModeleNumerote implements Serializable {

	private static final long serialVersionUID = 1689476412L;
	
	private String titre;
	private String image;
	private Quizz quizz;
	private ArrayList<Choix> choix;
	
	
	public GesteQuiSauve(JSONObject obj, Context context) throws JSONException, NullPointerException {
		try
		{
			String language = CRFAndroid.getApplicationLanguage();
			
			this.titre = obj.getJSONArray("titre").getJSONObject(0).optString(language);
			this.image = obj.optString("image");
			this.numero = obj.optInt("numero");
			// Passing false makes Quizz read its own questions array instead of gathering
			// questions from the whole model.
			this.quizz = new Quizz(obj.optJSONObject("quizz"), false, context);
			
			this.choix = new ArrayList<Choix>();
			
			JSONArray arr = obj.optJSONArray("choix");
	
			// choix must be present, because optJSONArray returns null when it is absent; the
			// resulting exception lands in the catch below with choix left as the empty list
			// created above.
			for (int i=0;i<arr.length();i++){
				JSONObject jsonPage = arr.optJSONObject(i);
				this.choix.add(new Choix(jsonPage));
			}
			Collections.sort(this.choix);
		}
		catch(Exception e)
		{
			Log.d("fdsexception", "exception an GesteQuiSauve --> " + e);
		}
		
	}

	
	public ArrayList<Choix> getChoix() {
		return choix;
	}


	public String getImage() {
		return image;
	}


	
	public Quizz getQuizz() {
		return quizz;
	}


	public String getTitre() {
		return titre;
	}
}
