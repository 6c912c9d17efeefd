package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.ButtonCrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Liste des buttons sur la page d'accueil
 *
 */
public class ButtonsCrl {

    /** Liste des buttons */
	private final ArrayList<ButtonCrl> buttons;
	
	/**
	 * Remplit la liste avec le contenu du JSON reçu en paramètre
	 * @param jButtons JSON reçu
	 * @throws JSONException
	 */
	public ButtonsCrl(JSONArray jButtons) throws JSONException {
		// Buttons keep the JSON order; unlike the other lists, this one is not sorted. getbuttons
		// returns the live list.
		buttons = new ArrayList<ButtonCrl>();
		for (int i = 0; i < jButtons.length(); i++) {
			JSONObject buttonJson = jButtons.optJSONObject(i);
			buttons.add(new ButtonCrl(buttonJson));
		}
	}

	public ArrayList<ButtonCrl> getbuttons() {
		return buttons;
	}

}
