/*
 * Shows one news item, read as a serialized Actualite from the launching Intent under the
 * ACTUALITE key. onCreate fills the header and the localized labels, then builds an HTML page from
 * the item's text and loads it into a WebView. The text is stripped of tags, and its line breaks
 * become <br>. When the item has a link, a "read the full article" anchor is appended, in German
 * when the application language is "de" and in French otherwise. The Facebook button wraps the
 * item in an OGArticle and hands it to the application to publish. sharingDone then clears the
 * button's selected state.
 */
package com.zalveza.crf.activities.actualites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.OGArticle;
import com.zalveza.crf.metiers.atomic.Actualite;
import com.zalveza.crf.utils.view.BoutonOverlayed;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.TextViewCustomFont;

/**
 * 
 * Classe qui affiche le détail d'une actualité
 * 
 */
public class ActualiteActivity extends MenuActivity implements View.OnClickListener {

	private static final String TAG = "ActualiteActivity";
	
	/**
	 * Key of the Intent extra that holds the item; Actualites puts the item under this same key,
	 * so the two must stay equal.
	 */
	protected static String ACTUALITE = "actualite";
	/**
	 * Fixed wrappers placed around the cleaned text; the optional link is inserted between the
	 * text and HTML_END.
	 */
	private static String HTML_BEGIN = "<html><head><style type='text/css'> body{font-family: Helvetica, sans-serif;font-size:16px;background-color:#FFFFFF;}</style></head><body bgcolor='#ffffff'>";
	private static String HTML_END = "<br /></html>";
	private static String HTML_LINK_BEGIN = "<br><br><a href=\"";
	private static String HTML_LINK_END_FR = "\">Lire l'article complet</a>";
	private static String HTML_LINK_END_DE = "\">Den ganzen Artikel lesen</a>";
	private static String HTML_TYPE = "text/html; charset=UTF-8";

	private Actualite actualite;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actu_button_facebook:
				// Marks the button as busy while sharing runs; sharingDone resets it.
				v.setSelected(true);
				OGArticle article = new OGArticle(this,
						actualite.getTitre(),
						actualite.getTexte(),
						actualite.getLien(),
						actualite.getImage());
				
				((CRFAndroid)getApplication()).publierArticle(
						this,
						article,
						v,
						(ProgressBar) findViewById(R.id.actu_facebook_progress));
			
				break;
		}
	}
	
	/** activity principale */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present, because actualite is dereferenced right away and again in
		// setTexteActuPrincipale, which reads its link. It must therefore be assigned before that
		// method is called.
		actualite = (Actualite) getIntent().getSerializableExtra(ACTUALITE);

		setContentView(R.layout.actualite);

		// display
		Entete.setEnteteActus(this, actualite.getDate(), actualite.getTitre(),
				R.color.institution_transparence_logo, actualite.getImage(),
				false);
		this.setTexteActuPrincipale(actualite.getTexte());

		// Notification de la page en cours
		CRFAndroid application = (CRFAndroid) ActualiteActivity.this
				.getApplication();

		application.notifierPageEnCours(getString(R.string.PAGE_ACTUS));

		BoutonOverlayed btnFacebook = (BoutonOverlayed) findViewById(R.id.actu_button_facebook);
		CRFAndroid app = (CRFAndroid) getApplication();
		btnFacebook.setText(app.getTextFromJson(13));
		btnFacebook.setOnClickListener(this);
		
		TextViewCustomFont header = (TextViewCustomFont) findViewById(R.id.actu_header);
        header.setText(app.getTextFromJson(38));
        
	}

	/** set texte */
	private void setTexteActuPrincipale(String pTexte) {

		// Formatage of text
		Log.i(TAG, "********************************************");
		Log.i(TAG, pTexte);
		Log.i(TAG, "********************************************");

		final WebView texteActu = (WebView) findViewById(R.id.actu_texte);
		// Known tags are removed, or turned into newlines, before the catch-all regex strips
		// whatever tags remain. For example, "<p>Bonjour<br/>monde</p>" becomes "Bonjour\nmonde",
		// and "<strong>Titre</strong>" becomes "\nTitre" once the regex drops the closing tag.
		String stringInterm = pTexte.trim();
		stringInterm = stringInterm.replace("<p>", "");
		stringInterm = stringInterm.replace("</p>", "");
		stringInterm = stringInterm.replace("<i>", "");
		stringInterm = stringInterm.replace("</i>", "");
		stringInterm = stringInterm.replace("&nbsp;", " ");
		stringInterm = stringInterm.replace("<div>", "");
		stringInterm = stringInterm.replace("</div>", "");
		stringInterm = stringInterm.replace("<br/>", "\n");
		stringInterm = stringInterm.replace("<br />", "\n");
		stringInterm = stringInterm.replace("<strong>", "\n");
		stringInterm = stringInterm.replace("<span>", "");
		stringInterm = stringInterm.replace("</span>", "");
		// Suppression des balises restantes
		stringInterm = stringInterm.replaceAll("<[^>]*>", "");

		Log.i(TAG, "********************************************");
		Log.i(TAG, "stringInterm --> " + stringInterm);
		Log.i(TAG, "********************************************");

		SpannedString spanActu = new SpannedString(stringInterm);
		Html.toHtml(spanActu);
		// Newlines are turned back into <br> so the breaks survive as HTML: "Bonjour\nmonde" gives
		// "Bonjour<br>monde".
		String stringActuInterm = stringInterm.replaceAll("<[^>]*>", "").replace("\n", "<br>");

		Log.i(TAG, "********************************************");
		Log.i(TAG, "stringActuInterm --> " + stringActuInterm);
		Log.i(TAG, "********************************************");

		String stringActu;
		// The anchor is added only for a link that is neither null nor empty; otherwise the page
		// holds the text alone.
		if (this.actualite.getLien() != null
				&& ! this.actualite.getLien().equals("")) {
			String url = actualite.getLien();
			String linkText;
			if (!url.startsWith("http")) {
				url = "http://www.actualites.example" + url;
			}
			// Every language other than "de" falls back to the French label.
			if (CRFAndroid.getApplicationLanguage().equals("de")) {
				linkText = HTML_LINK_END_DE;
			} else {
				linkText = HTML_LINK_END_FR;
			}
			stringActu = HTML_BEGIN + stringActuInterm + HTML_LINK_BEGIN + url
					+ linkText + HTML_END;
			Log.i(TAG, "********************************************");
			Log.i(TAG, "stringActu --> " + stringActu);
			Log.i(TAG, "********************************************");
		} else {
			stringActu = HTML_BEGIN + stringActuInterm + HTML_END;
			Log.i(TAG, "********************************************");
			Log.i(TAG, "stringActu am else --> " + stringActu);
			Log.i(TAG, "********************************************");
		}

		texteActu.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link tapped in the page is handed to an ACTION_VIEW Intent. Returning true
				// stops the WebView from loading the link itself.
				view.getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		});

		// With a base URL the data is not read as a URL, so "#" and "%" in it stay text.
		texteActu.loadDataWithBaseURL(null, stringActu, HTML_TYPE, "UTF-8", null);

	}
	
	@Override
	public void sharingDone() {
		// Undoes the selected state set in onClick once sharing has finished.
		findViewById(R.id.actu_button_facebook).setSelected(false);
	}
	
}
