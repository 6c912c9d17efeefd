/*
 * Opens the emergency "act" section: it fills the screen's labels, header and title from the
 * application and model data, and shows a conditions dialog that can only be closed with its OK
 * button. The steps button then starts the chain AgirEtape1 → AgirEtape2 → AgirEtape3. Both the
 * click listener and the dialog are set up in onCreate, so the dialog appears each time this
 * activity is created.
 */
package com.zalveza.crf.activities.agir;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.TextViewCustomFont;

public class Agir extends MenuActivity implements View.OnClickListener{
	private static final String TAG = "Agir";

	/**
	 * Only the steps button is handled; any other view that reaches this listener is ignored.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.agir_btn_etapes) {
			Intent i = new Intent(this, AgirEtape1.class);
			startActivity(i);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agir);
		
		Log.i(TAG,getResources().getString(R.string.agir_etapes));

		// The labels come from the application's JSON text store, by index, so they follow its
		// content rather than fixed layout strings.
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.agir_btn_etapes))).setText(app.getTextFromJson(14));
		((TextViewCustomFont)(findViewById(R.id.agir_title_etapes))).setText(app.getTextFromJson(29));
		final TextView textViewNumTel1 = (TextView) this.findViewById(R.id.agir_text);
		textViewNumTel1.setText(app.getTextFromJson(20));
		
		((CRFAndroid) getApplication()).notifierPageEnCours(this.getString(R.string.PAGE_SOS));

		// The header block is looked up by the constant ID_BLOC_ACCUEILSOS in the model's header
		// blocks; it supplies the title, text and image passed to Entete.setEntete.
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs().get(Blocs.ID_BLOC_ACCUEILSOS);
		Entete.setEntete(this, infoEntete.getTitre(),infoEntete.getTexte(),R.color.institution_transparence_logo, infoEntete.getImage());
		
		findViewById(R.id.agir_btn_etapes).setOnClickListener(this);
		
		// alert conditions

				
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only the exact language code "de" selects the German conditions; every other language,
		// French included, gets the French text and title.
		if (CRFAndroid.getApplicationLanguage().equals("de")){
			builder.setMessage(getResources().getString(R.string.conditions_de)).setTitle(getResources().getString(R.string.conditions_title_de));

		}else{
			builder.setMessage(getResources().getString(R.string.conditions_fr)).setTitle(getResources().getString(R.string.conditions_title_fr));

		}
		// The empty handler is enough, because an AlertDialog closes itself when a button is
		// pressed.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
		
			}
		});
		AlertDialog dialog = builder.create();
		// With cancelation turned off, back and outside taps do not close the dialog, so the user
		// has to press OK.
		dialog.setCancelable(false);
		dialog.show();
		// The message and title views only exist once show() has built the dialog, so these
		// lookups have to come after it.
		TextView messageText = (TextView)dialog.findViewById(android.R.id.message);

		messageText.setGravity(Gravity.CENTER);
		// The title view's id is resolved at run time by name from the "android" package, because
		// it is not exposed as a public constant like android.R.id.message.
		int titleId = getResources().getIdentifier("alertTitle", "id", "android");
		TextView textView = (TextView) dialog.findViewById(titleId);
		textView.setGravity(Gravity.CENTER);
		
	}

}
