/*
 * Shows the current emergency Evenement from the model, with its explanation, a title and a donate
 * button. Clicking the button opens the same non-cancelable confirmation dialog as Donner.
 * Confirming starts DonnerMaintenant with the event's button link as the "url" extra, so the web
 * view opens that page instead of its default. The evenement field is loaded in onCreate and read
 * later by the dialog listener.
 */
package com.zalveza.crf.activities.evenement;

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
import com.zalveza.crf.activities.donner.DonnerMaintenant;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Evenement;
import com.zalveza.crf.utils.view.BoutonOverlayed;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class EvenementActivity extends MenuActivity implements OnClickListener {

	static String TAG = "EvenementActivity";
	private Evenement evenement;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The event is kept in a field because the dialog's positive listener reads its link after
		// onCreate has returned.
		evenement = Modele.getInstance(this).getEvenement();
		setContentView(R.layout.evenement);
		// insertion du texte explication
		TextView texte = (TextView) findViewById(R.id.urgence_texte);
		texte.setText(evenement.getExplication());
		//insertion du titre, titre par défaut si vide
		TextViewCustomFont header = (TextViewCustomFont) findViewById(R.id.urgence_header);
		// An empty urgency title falls back to the urgence_titre_don string. Since equals is
		// called on the title, the model must not return null here.
		if (evenement.getTitreUrgence().equals(""))
		{
			header.setText(getString(R.string.urgence_titre_don));
		}
		else
		{
			header.setText(evenement.getTitreUrgence());
		}
		// ajout du bouton donner
		BoutonOverlayed btnDonner = (BoutonOverlayed) findViewById(R.id.urgence_btn_donner);
		btnDonner.setOnClickListener(this);
		// The donate button is made visible whatever visibility the layout declares.
		btnDonner.setVisibility(View.VISIBLE);
		// changement du texte du bouton via le fichier text.json
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button) findViewById(R.id.urgence_btn_donner)).setText(app.getTextFromJson(23));
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.urgence_btn_donner:
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getTextForDialog(44))
						.setTitle("Information");
				
				// Add the buttons
				builder.setPositiveButton(getTextForDialog(46), new DialogInterface.OnClickListener() {  
					@Override 
					public void onClick(DialogInterface dialog, int id) { 
						// EvenementActivity.this is required because a plain this would be the
						// anonymous listener, which is not a Context.
						Intent intent = new Intent(EvenementActivity.this, DonnerMaintenant.class); 
						String url = evenement.getBoutonLien();
						intent.putExtra("url", url);
						Log.i(TAG, "Ok button pressed. url = " + url);
						startActivity(intent);
						// RESULT_OK only matters to a caller that started this activity for a
						// result; this activity stays open underneath DonnerMaintenant.
						setResult(RESULT_OK);			 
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
				alertDialog.setCancelable(false);
				alertDialog.show();
				// These lookups must come after show(), since the dialog's views are only built
				// when it is first shown.
				TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
				messageText.setGravity(Gravity.CENTER);
				// The title view is resolved by the name "alertTitle" in the android package,
				// because no public constant exists for it.
				int id = getResources().getIdentifier("alertTitle", "id", "android");  
				TextView alertTitle = (TextView) alertDialog.findViewById(id);
				alertTitle.setGravity(Gravity.CENTER);
				
				
				break;
			default:
				break;
		}
	}

	private String getTextForDialog(int idJson){
		CRFAndroid app = (CRFAndroid) getApplication();
		return app.getTextFromJson(idJson);
	}


}
