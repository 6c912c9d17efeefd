/*
 * Home screen of the GQS section. It fills the header from the model's bloc for this screen and
 * sets its texts from the application's JSON texts. It links its one button to ApprenezGQS. It
 * then shows a conditions dialog in German or French that only its OK button can close.
 */
package com.zalveza.crf.activities.gqs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.utils.view.BoutonOverlayed;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.TextViewCustomFont;

/**
 * Activity d'accueil des geste qui Sauvant
 * 
 */
public class AccueilGQS extends MenuActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Only the apprenez button is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.apprenez:
			startActivity(new Intent(this, ApprenezGQS.class));
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.accueil_gqs);

		// entête
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs()
				.get(Blocs.ID_BLOC_ACCUEILGQS);
		Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(),
				R.color.gqs, infoEntete.getImage());

		findViewById(R.id.apprenez).setOnClickListener(this);

		// Mise a jour ui
		CRFAndroid app = (CRFAndroid) getApplication();
		((TextView) findViewById(R.id.gqs_accueil_text))
				.setText(app.getTextFromJson(15));
		((BoutonOverlayed) findViewById(R.id.apprenez))
				.setText(app.getTextFromJson(32));
		((TextViewCustomFont) findViewById(R.id.gqs_accueil_title))
				.setText(app.getTextFromJson(33));

		((CRFAndroid) getApplication()).notifierPageEnCours(getString(R.string.PAGE_GQS));
		
		//show PopUp 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		  // A language of "de" selects the German strings; any other value falls back to French.
		  if(CRFAndroid.getApplicationLanguage().equals("de")){
			  builder.setMessage(getResources().getString(R.string.conditions_de))
			    .setTitle(getResources().getString(R.string.conditions_title_de));
		  }else{
			  builder.setMessage(getResources().getString(R.string.conditions_fr))
			    .setTitle(getResources().getString(R.string.conditions_title_fr));
		  }
		  
		  // The listener is empty because clicking a dialog button already dismisses the dialog.
		  builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int id) {
		      }
		  });

		  AlertDialog dialog = builder.create();
		  // Not cancelable, so back and touches outside the dialog do not close it; only OK does.
		  dialog.setCancelable(false);
		  // show() comes first because the dialog's message and title views exist only once it has
		  // been shown.
		  dialog.show();
		   
		    TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
		    messageText.setGravity(Gravity.CENTER);
		    // The title view is found by its framework name at runtime, since it has no public id
		    // constant.
		    TextView titleView = (TextView)dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
		    // returns the title View
		    titleView.setGravity(Gravity.CENTER);
		
	}
}
