/*
 * Shows the training web page in a WebView. It picks the German or French address from the app
 * language, loads the page fresh from the network and offers zoom controls.
 */
package com.zalveza.crf.activities.seformer;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.donner.CrfWebChromeClient;
import com.zalveza.crf.utils.view.WebDon;

public class SeFormer extends MenuActivity{

	private String getUrl(){
		// Only the language code "de" selects German; every other language falls back to the
		// French page.
		if(CRFAndroid.getApplicationLanguage().equals("de")){
			return getString(R.string.url_formation_de);
		}else{
			return getString(R.string.url_formation_fr);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Chargement de la page HTML via la webapp*/
		this.setContentView(R.layout.donner_maintenant);
        final WebDon webApp =(WebDon)findViewById(R.id.webapp);
        webApp.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Setting any WebViewClient keeps followed links inside this WebView instead of handing
		// them to an external browser.
		webApp.setWebViewClient(new WebViewClient() {
	    });

		webApp.setWebChromeClient(new CrfWebChromeClient());
        webApp.getSettings().setBuiltInZoomControls(true);
        webApp.loadUrl(getUrl());
	}
}
