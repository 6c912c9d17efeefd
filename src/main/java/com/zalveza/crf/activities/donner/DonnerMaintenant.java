/*
 * Shows the donation web page in a WebDon view. The view has JavaScript enabled, caching off,
 * built-in zoom controls and a JavaScriptInterface exposed to the page as "Android". The page
 * loaded is the intent's "url" extra when present, as EvenementActivity sets it; otherwise it is
 * the language-dependent default from getUrl.
 */
package com.zalveza.crf.activities.donner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.utils.JavaScriptInterface;
import com.zalveza.crf.utils.view.WebDon;

public class DonnerMaintenant extends MenuActivity {
	
	private static String TAG="DonnerMaintenant";
	
	/**
	 * Only German picks the German URL; every other application language falls back to the French
	 * one.
	 */
	private String getUrl() {
		if (CRFAndroid.getApplicationLanguage().equals("de"))
			return getString(R.string.url_don_de);
		else
			return getString(R.string.url_don_fr);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.donner_maintenant);
		WebDon webApp = (WebDon)findViewById(R.id.webapp);			
		((CRFAndroid)getApplication()).notifierPageEnCours(getString(R.string.PAGE_DON_WEBAPP));	
		// With LOAD_NO_CACHE, each load fetches the page from the network instead of the WebView
		// cache.
		webApp.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
		webApp.getSettings().setJavaScriptEnabled(true);
		webApp.addJavascriptInterface(new JavaScriptInterface(this), "Android");			
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// passing it to an external browser.
		webApp.setWebViewClient(new WebViewClient(){			
		});
		
		webApp.setWebChromeClient(new CrfWebChromeClient());
		webApp.getSettings().setBuiltInZoomControls(true);
		
		// Determine if loading a specific url (e.g.: from emergency events)
		// or default app url
		String url = getIntent().getStringExtra("url");
		// A null extra means the screen was opened without an event link, for example from Donner,
		// so the default URL is used.
		if (url != null){
			webApp.loadUrl(url);
			Log.i(TAG, "urgence url is --> " + url);
		} else {
			String defaultUrl = getUrl();
			webApp.loadUrl(defaultUrl); 		
			Log.i(TAG, "default url is --> " + defaultUrl);
		}
		
	}
}
