/*
 * Startup screen that settles the app language, starts loading data in the background, and opens
 * Accueil once both donneesRecues and videoTerminee are true. InitDonnees runs on a new thread and
 * reports back through the ClientWSListener methods. notifierOK sets donneesRecues, while
 * notifierKO shows a connection-error dialog whose button also sets it, so both paths lead to the
 * home screen. notifierProgression updates the progress bar and its label. ouvrirAccueilSiTermine
 * is the single exit: it starts Accueil and finishes this activity.
 */
package com.zalveza.crf.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.utils.donnees.InitDonnees;
import com.zalveza.crf.utils.reseau.ClientWSListener;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class Splash extends Activity implements ClientWSListener,
		MediaPlayer.OnCompletionListener {

	/**
	 * Dialog id passed to showDialog and handled in onCreateDialog.
	 */
	private static final int CONNEXION_ERROR = 1;
	/**
	 * Preference file and key in which onCompletion records that the video has been watched.
	 */
	private static final String PREFS__NOM = "video";
	private static final String PREFS__VIDEO_VUE = "vue";

	/**
	 * Preference file whose KEY_FIRST_RUN entry is what isFirstRun checks.
	 */
	private static final String PREFS_NAME = "MyPrefsFile";

	IntentFilter apidUpdateFilter;
	IntentFilter boundServiceFilter;

	/**
	 * Both flags have to be true before ouvrirAccueilSiTermine leaves the splash screen.
	 */
	private boolean videoTerminee;
	private boolean donneesRecues;


	/**
	 * Does not set donneesRecues itself; the flow continues only when the dialog button is
	 * pressed.
	 */
	public void notifierKO(String meth, Exception exception) {
		showDialog(CONNEXION_ERROR);
	}

	public void notifierOK(String meth, String donnees) {

		donneesRecues = true;
		ouvrirAccueilSiTermine();

	}

	@Override
	public void notifierProgression(String meth, Long pourcentage) {
		ProgressBar prgBar = (ProgressBar)findViewById(R.id.progressBarSplash);
		// The percentage goes through its string form to an int; for example 42L becomes "42",
		// then 42.
		prgBar.setProgress(Integer.valueOf(pourcentage.toString()));
		TextView text = (TextViewCustomFont)findViewById(R.id.textProgressSplash);
		text.setText(getString(R.string.splash_load)+" "+meth);

	}

	/**
	 * Marks the video done, hides it, saves the watched flag, then tries to open the home screen.
	 */
	public void onCompletion(MediaPlayer mediaPlayer) {

		Log.d("splash", " Video terminee ");

		videoTerminee = true;

		findViewById(R.id.video).setVisibility(View.GONE);
		SharedPreferences.Editor savePref = getSharedPreferences(
				PREFS__NOM, MODE_PRIVATE).edit();
		savePref.putBoolean(PREFS__VIDEO_VUE, true);
		savePref.commit();
		ouvrirAccueilSiTermine();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The language is settled before super.onCreate and setContentView run. On a first run the
		// system language is applied and saved as the preference; on later runs the saved
		// preference is applied.
		if(isFirstRun()){
			CRFAndroid app = ((CRFAndroid)this.getApplication());
			CRFAndroid.setApplicationLanguage(app.getSystemLanguage());
			Log.i("localization","first run. language =  "+CRFAndroid.getApplicationLanguage());
			app.setLanguagePreferences(CRFAndroid.getApplicationLanguage());

		}else{
			CRFAndroid app = ((CRFAndroid)this.getApplication());

			Log.i("localization", "app.getLanguagePreferences() -- > "+app.getLanguagePreferences());
			CRFAndroid.setApplicationLanguage(app.getLanguagePreferences());
			Log.i("localization","NOT first run. language =  "+CRFAndroid.getApplicationLanguage());

		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		TextViewCustomFont text = (TextViewCustomFont)findViewById(R.id.textProgressSplash);
		text.setText(getString(R.string.splash_connexion));

		// The intro video is always skipped
		videoTerminee = true;

		if (!videoTerminee) {

			AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
			int volume = audio.getStreamVolume(AudioManager.STREAM_RING);
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
					AudioManager.FLAG_PLAY_SOUND);

			VideoView video = (VideoView) findViewById(R.id.video);
			video.setVisibility(View.VISIBLE);
			findViewById(R.id.linearProgressSplash).setVisibility(View.GONE);

			((RelativeLayout) findViewById(R.id.splash))
					.setBackgroundColor(Color.BLACK);
			int largeur = getResources().getDisplayMetrics().widthPixels;
			Log.d("LARGEUR", " Largeur " + largeur);
			switch (largeur) {
			case 240:
				video.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/2130968579"));
				break;
			case 320:
				video.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/2130968580"));

				break;
			case 480:
				video.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/2130968578"));

				break;
			default:
				video.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/2130968578"));

				break;
			}

			video.setOnCompletionListener(this);
			video.start();

		}

		else {
			// The screen is locked to portrait when no video plays.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Loading starts after setContentView, so the progress views it updates already exist.
		recupDonnees();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog diag;
		switch (id) {
		// The dialog cannot be cancelled, so only its button dismisses it, and that button treats
		// the data as received.
		case CONNEXION_ERROR:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.splash_error_connexion))
					.setCancelable(false)
					.setNeutralButton(getString(R.string.splash_alert_bouton),
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									donneesRecues = true;
									dialog.cancel();
									ouvrirAccueilSiTermine();
								}
							});
			diag = builder.create();
			break;
		default:
			diag = null;
		}
		return diag;
	}

	private void ouvrirAccueilSiTermine() {

		// Whichever flag becomes true last triggers the switch; finish removes the splash from the
		// back stack.
		if (donneesRecues && videoTerminee) {
			startActivity(new Intent(this, Accueil.class));

			finish();
		}
	}

	private void recupDonnees() {
		Log.d("multiLanguage", "recupDonnees() beeing executed");
		// InitDonnees receives this activity as both of its arguments and runs off the UI thread.
		new Thread(new InitDonnees(this, this)).start();
	}

	public boolean isFirstRun(){
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Counts as a first run exactly when KEY_FIRST_RUN is absent; this class reads the key but
		// never writes it.
		return !settings.contains("KEY_FIRST_RUN");

	}

}
