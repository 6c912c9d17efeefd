/*
 * Holds the title, description, link and image of an article shared to Facebook and turns them
 * into encoded query parameters. The one-argument constructor fills all four from string
 * resources. The five-argument one cleans the description and makes relative link and image paths
 * absolute, falling back to the resources when they are empty.
 */
package com.zalveza.crf.metiers;

import android.content.Context;
import android.net.Uri;

import com.croixrougeluxembourgeoise.crl.R;

public class OGArticle {
	private String lien;
	private final String titre;
	private final String description;
	private final String image;

	public OGArticle(Context ctx) {
		this.titre = ctx.getString(R.string.facebook_default_title);
		this.description = ctx.getString(R.string.facebook_default_message);
		this.lien = ctx.getString(R.string.facebook_default_link);
		this.image = ctx.getString(R.string.facebook_default_image);
	}

	/**
	 * The description is trimmed before tags are stripped, so closing tags leave trailing spaces:
	 * " <p>Aide</p>" becomes "Aide ". For link and image, "" uses the resource default, text
	 * starting with "http" is kept, and anything else is appended to the site's fixed host.
	 */
	public OGArticle(Context ctx, String aTitre, String aDescription, String aLien, String aImage) {

		this.titre = aTitre;
		this.description = aDescription.trim().replace("<p>", "").replace("</p>", " ").replace("<i>", "").replace("</i>", " ").replace("&nbsp;", " ").replace("<b>", "").replace("</b>", " ");
		if ("".equals(aLien))
			this.lien = ctx.getString(R.string.facebook_default_link);
		else if (aLien.startsWith("http"))
			this.lien = aLien;
		else
			this.lien = "http://www.organisation.example" + aLien;

		if ("".equals(aImage))
			this.image = ctx.getString(R.string.facebook_default_image);
		else if (aImage.startsWith("http"))
			this.image = aImage;
		else
			this.image = "http://www.organisation.example" + aImage;

	}

	/**
	 * Compares by title text only, so an article whose title equals the default title resource
	 * also counts as general sharing.
	 */
	public Boolean isGeneralSharing(Context ctx) {
		return titre.equals(ctx.getString(R.string.facebook_default_title));
	}

	/**
	 * Retourne les élements du share facebook (GET param) :
	 * 
	 * @return url
	 */
	public String urlParamters() {
		// Starts with "&" so it can be appended after an existing query string. Values are
		// URL-encoded, so spaces and "&" stay inside their parameter.
		return "&title=" + Uri.encode(titre) + "&description=" + Uri.encode(description) + "&url_redirection=" + Uri.encode(lien) + "&image=" + Uri.encode(image);

	}
}
