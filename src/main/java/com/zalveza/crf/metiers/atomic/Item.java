/*
 * Represents one numbered content element that is text, image, button, title or map according to
 * its type code, and that can hold nested pages. It is built either from JSON, where its pages are
 * parsed and sorted, or from a Parcel produced by writeToParcel. Because Item and Page parcel each
 * other, a whole tree can travel between Android components. Parcel fields must be read in the
 * same order they are written.
 */
package com.zalveza.crf.metiers.atomic;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.AbstractModeleNumerote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item extends AbstractModeleNumerote implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Values compared against bouton, which is read verbatim from the JSON string field.
	 */
	public static String BOUTON_APPELER = "boutonAppeler";
	public static String BOUTON_APPELER_SECOURS = "boutonAppelerSecours";
	public static String BOUTON_CRF = "boutonCRfPresDeChezVous";
	public static String BOUTON_SEFORMER = "boutonSeFormer";
	public static String BOUTON_POPUP = "boutonPopup";
	public static String BOUTON_POPUP_ALERTE_ETRANGER = "boutonAlerteEtranger";
	public static String BOUTON_POPUP_LISTE_DAE = "  ";
	public static String BOUTON_POPUP_LISTE_PAYS = "boutonListePays";
	public static String BOUTON_SON_ALERTE = "boutonSonAlerte";
	public static String BOUTON_SON_FIN_ALERTE = "boutonSonFinAlerte";
	public static String BOUTON_ZOLL = "boutonZoll";
	
	/**
	 * Values of the type field; optInt gives 0, which is TYPE_TEXTE, when the key is missing.
	 */
	public static int TYPE_TEXTE = 0;
	public static int TYPE_IMAGE = 1;
	public static int TYPE_BOUTON = 2;
	public static int TYPE_TITRE = 3;
	public static int TYPE_MAP_DAE = 4;
	public static int TYPE_MAP = 5;
	
	private final String texte;
	private final int type;
	private final String bouton;
	private final String image;
	private final ArrayList<Page> pages;
	
	/**
	 * pages must be present in the JSON, since optJSONArray returns null for a missing key and
	 * arr.length() is then called on it.
	 */
	public Item(JSONObject objet) throws NumberFormatException, JSONException {
		String language = CRFAndroid.getApplicationLanguage();
						
		this.texte = objet.getJSONArray("texte").getJSONObject(0).optString(language).replace("@@", "\n");
		this.numero = objet.optInt("numero");
		this.type = objet.optInt("type");
		this.bouton = objet.optString("bouton");
		this.image = objet.optString("image");
		
		JSONArray arr = objet.optJSONArray("pages");
		
		ArrayList<Page> tmp = new ArrayList<Page>();
		for (int i=0;i<arr.length();i++){
			JSONObject jsonPage = arr.optJSONObject(i);
			
			tmp.add(new Page(jsonPage));
		}
		Collections.sort(tmp);
		this.pages = tmp;
	}
	
	public ArrayList<Page> getPages() {
		return pages;
	}
	
	public String getImage() {
		return image;
	}
	public String getBouton() {
		return bouton;
	}
	public int getType() {
		return type;
	}
	public String getTexte() {
		return texte;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order numero, type, texte, bouton, image, pages must match the read order in
		// Item(Parcel).
		out.writeInt(this.numero);
		out.writeInt(type);
		out.writeString(texte);
		out.writeString(bouton);
		out.writeString(image);
		// writeList stores each Page through its own writeToParcel, so nested items are written
		// recursively.
		out.writeList(pages);
	}
	
	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {

		@Override
		public Item createFromParcel(Parcel in) {
			// The checked exceptions are only declared by Item(Parcel); if one occurs, the stack
			// trace is printed and null is returned instead of an item.
			try {
				return new Item(in);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
	
	public Item(Parcel in) throws NumberFormatException, JSONException {
		this.numero = in.readInt();
		this.type = in.readInt();
		this.texte = in.readString();
		this.bouton = in.readString();
		this.image = in.readString();
		// Page's class loader lets readArrayList recreate Page objects through Page.CREATOR.
		this.pages = in.readArrayList(Page.class.getClassLoader());
	}
	
}
