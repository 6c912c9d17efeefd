/*
 * Represents one numbered page with an optional localized title and a list of items sorted into
 * their natural order. It is built from JSON or from a Parcel. Page and Item parcel each other
 * recursively through writeList and readArrayList. The setters let callers replace the title or
 * the items after construction.
 */
package com.zalveza.crf.metiers.atomic;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.AbstractModeleNumerote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Page extends AbstractModeleNumerote implements Parcelable, Serializable  {

	private static final long serialVersionUID = 1L;
	
	private String titre;
	private ArrayList<Item> items;
	
	/**
	 * Any exception, including a missing items array, is caught and logged rather than propagated,
	 * so a failed parse can leave titre or items null.
	 */
	public Page(JSONObject objet) throws NumberFormatException, JSONException {
		try
		{
			this.numero = objet.optInt("numero");
			
			String language = CRFAndroid.getApplicationLanguage();
			
			// A titre value of a single space marks a page without a title and leaves titre null;
			// any other value must be a localized array.
			if(!objet.optString("titre").equals(" "))
			{
				this.titre = objet.getJSONArray("titre").getJSONObject(0).optString(language);
				Log.d("123456", "from Page ************** titre --> " + this.titre);
			}

			
			JSONArray arr = objet.optJSONArray("items");
		
			ArrayList<Item> tmp = new ArrayList<Item>();
			for (int i=0;i<arr.length();i++){
				JSONObject jsonItem = arr.optJSONObject(i);
				tmp.add(new Item(jsonItem));
			}
			Collections.sort(tmp);
			this.items = tmp;
		}
		catch(Exception e)
		{
			Log.d("fdsexception", "exception an Page --> " + e);
		}

		
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	
	public String getTitre() {
		return titre;
	}
	
	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}

	
	public void setTitre(String titre) {
		this.titre = titre;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order numero, titre, items must match the read order in Page(Parcel).
		out.writeInt(this.numero);
		out.writeString(titre);
		out.writeList (items);
	}
	
	public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {

		@Override
		public Page createFromParcel(Parcel in) {
			try {
				return new Page(in);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public Page[] newArray(int size) {
			return new Page[size];
		}
	};
	
	public Page(Parcel in) throws NumberFormatException, JSONException {
		this.numero = in.readInt();
		this.titre = in.readString();
		// Item's class loader lets readArrayList rebuild Item objects through Item.CREATOR.
		this.items = in.readArrayList(Item.class.getClassLoader());
	}
}
