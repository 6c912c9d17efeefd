/*
 * Donation landing screen with a header block and two buttons. One button goes through a
 * confirmation dialog to the DonnerMaintenant web page; the other opens InstitutionTransparence.
 * onCreate fills the button labels and title from JSON texts, builds the header from the
 * ACCUEILDONS bloc with a bundled photo, and reports the current page to the application. In the
 * dialog, the positive button calls ouvrirDonnerMaintenant and the negative button only logs.
 */
package com.zalveza.crf.activities.donner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.institution.InstitutionTransparence;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class Donner extends MenuActivity implements OnClickListener{

	protected static final String TAG = "Donner";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.donner);

		// Changement du texte des bouttons & titre
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button) findViewById(R.id.donner_btn_je_fais_un_don)).setText(app.getTextFromJson(23));
		((Button) findViewById(R.id.donner_btn_je_engage)).setText(app.getTextFromJson(22));
		TextViewCustomFont title = (TextViewCustomFont) findViewById(R.id.donner_title);
		title.setText(app.getTextFromJson(21));

		// The header bloc is fetched by the fixed id Blocs.ID_BLOC_ACCUEILDONS. Its title and text
		// become the header, shown in the donner colour.
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs().get(Blocs.ID_BLOC_ACCUEILDONS);
		// The local drawable id is turned into the image identifier form that Entete.setEntete
		// takes.
		String imageToLoad = CRFAndroid.getIdOfLocalImage(R.drawable.photo_app_jaide_fds); 
		Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(), R.color.donner, imageToLoad);

		findViewById(R.id.donner_btn_je_fais_un_don).setOnClickListener(this);
		findViewById(R.id.donner_btn_je_engage).setOnClickListener(this);

		((CRFAndroid) getApplication()).notifierPageEnCours(getString(R.string.PAGE_DON));
	}


	public void onClick(View view){

		switch (view.getId()) {

		case R.id.donner_btn_je_fais_un_don:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The message, positive label and negative label come from JSON entries 44, 46 and 45,
			// the same entries EvenementActivity uses, so both dialogs read the same.
			builder.setMessage(getTextForDialog(44))
			.setTitle("Information");

			// Add the buttons
			builder.setPositiveButton(getTextForDialog(46), new DialogInterface.OnClickListener() {  
				@Override 
				public void onClick(DialogInterface dialog, int id) { 
					Log.i(TAG, "Ok button pressed"); 

					ouvrirDonnerMaintenant();


				} 
			}); 
			builder.setNegativeButton(getTextForDialog(45), new DialogInterface.OnClickListener() {  
				@Override 
				public void onClick(DialogInterface dialog, int id) { 
					Log.i(TAG, "Cancel button pressed"); 
				} 
			}); 
			// Create the AlertDialog centered
			AlertDialog alertDialog = builder.create(); 
			// Because the dialog is not cancelable, back presses and outside touches do not close
			// it; the user must choose one of the two buttons.
			alertDialog.setCancelable(false);
			alertDialog.show();
			// The dialog's views are looked up only after show(), because an AlertDialog builds
			// its content when it is first shown. After that, the message and title can be
			// centred.
			TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			// The title view has no public R constant, so its id is resolved by name from the
			// android package at run time.
			int id = getResources().getIdentifier("alertTitle", "id", "android");  
			TextView alertTitle = (TextView) alertDialog.findViewById(id);
			alertTitle.setGravity(Gravity.CENTER);

			break;

		case R.id.donner_btn_je_engage:
			Intent intent =  new Intent(this, InstitutionTransparence.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void ouvrirDonnerMaintenant(){
		Intent intent =  new Intent(this, DonnerMaintenant.class);
		startActivity(intent);
	}

	/**
	 * Shared helper that returns one numbered JSON text through the application object. It is used
	 * for the dialog message and both button labels.
	 */
	private String getTextForDialog(int idJson){
		CRFAndroid app = (CRFAndroid) getApplication();
		return app.getTextFromJson(idJson);
	}

}
