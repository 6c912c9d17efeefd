/*
 * Holds app-wide state shared by the screens. onCreate stores the running instance in a static
 * field so that the static language setter can reach the resources. The static language then
 * drives two things: the resource locale, and which key getTextFromJson reads from each text.json
 * entry. The chosen language is saved in SharedPreferences; until then the system language is
 * used, read as "de" or "fr". Sharing sends an article's parameter string through the system
 * chooser and then tells a MenuActivity caller that sharing is done.
 */
package com.zalveza.crf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.OGArticle;

import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Application de l'app : langue courante, préférences de langue, textes de text.json, suivi des
 * pages et partage des articles.
 */
public class CRFAndroid extends Application {

	private static final String TAG = "CRFAndroid";
	private static final String PREFS_NAME = "MyPrefsFile";
	private static final String PREFS_LANGUE = "language";

	private static CRFAndroid instance;
	private static String applicationLanguage = "fr";

	private JSONObject textes;
	private boolean settingsFlag;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before setApplicationLanguage can reach the resources; a call made earlier
		// only changes the static language and the default locale.
		instance = this;
	}

	/**
	 * Langue de l'application ; les ressources répondent ensuite dans cette langue.
	 */
	public static void setApplicationLanguage(String language) {
		applicationLanguage = language;
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		// With no instance yet, the resources keep their old locale, but the static language still
		// changes, so getTextFromJson already follows it.
		if (instance != null) {
			Resources res = instance.getResources();
			// Works on a copy of the current configuration, so only the locale differs when it is
			// pushed back with updateConfiguration.
			Configuration config = new Configuration(res.getConfiguration());
			config.locale = locale;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
	}

	public static String getApplicationLanguage() {
		return applicationLanguage;
	}

	/**
	 * Image locale donnée par son id de ressource, sous la forme lue par ImageUrlCacheView.getImg.
	 */
	public static String getIdOfLocalImage(int id) {
		// Plain concatenation: id 42 gives "42_fds_token".
		return id + "_fds_token";
	}

	/** "de" pour un système en allemand, "fr" sinon. */
	public String getSystemLanguage() {
		// Any system language other than German, English included, maps to "fr".
		return "de".equals(Resources.getSystem().getConfiguration().locale.getLanguage()) ? "de" : "fr";
	}

	/** Enregistre la langue choisie ; le prochain lancement n'est plus un premier lancement. */
	public void setLanguagePreferences(String language) {
		// commit writes synchronously, so a read right after this sees the new language; the
		// first-run flag is cleared in the same edit.
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(PREFS_LANGUE, language)
				.putBoolean("KEY_FIRST_RUN", false).commit();
	}

	public String getLanguagePreferences() {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Before any choice is saved, this returns the system language, so it is "de" or "fr".
		return prefs.getString(PREFS_LANGUE, getSystemLanguage());
	}

	/** Suivi des pages vues. */
	public void notifierPageEnCours(String page) {
		Log.i(TAG, "page en cours : " + page);
	}

	/**
	 * Texte n° id de l'asset text.json dans la langue de l'application.
	 */
	public String getTextFromJson(int id) {
		try {
			// The asset is parsed only once; a language change needs no reload because the
			// language is applied at lookup.
			if (textes == null) {
				InputStream in = getAssets().open("text.json");
				// The \A delimiter makes next() return the whole stream as one token; an empty
				// asset throws there and ends in the catch below.
				textes = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				in.close();
			}
			// Entries are keyed by the id as a string: id 5 reads textes["5"][language]. optString
			// gives "" when the entry lacks that language, while an unknown id throws.
			return textes.getJSONObject(String.valueOf(id)).optString(applicationLanguage);
		} catch (Exception e) {
			// An unreadable asset, bad JSON or an unknown id is logged and yields "" instead of an
			// exception; a failed parse leaves textes null, so the next call tries again.
			Log.e(TAG, "texte " + id + " introuvable", e);
			return "";
		}
	}

	/**
	 * Partage de l'article ; la vue et la barre de progression peuvent être nulles.
	 */
	public void publierArticle(Activity activity, OGArticle article, View view, ProgressBar progress) {
		Intent partage = new Intent(Intent.ACTION_SEND);
		partage.setType("text/plain");
		partage.putExtra(Intent.EXTRA_TEXT, article.urlParamters());
		// The chooser has a null title; startActivity returns before the user picks a target, so
		// sharingDone runs when the chooser opens, not after the share.
		activity.startActivity(Intent.createChooser(partage, null));
		if (activity instanceof MenuActivity) {
			((MenuActivity) activity).sharingDone();
		}
	}

	public void setSettingsFlag(boolean flag) {
		settingsFlag = flag;
	}
}
