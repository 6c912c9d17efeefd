/*
 * Base activity that gives screens a shared options menu. It has four items titled from the
 * application's JSON texts: go home, donate, share an article on Facebook, and go to training
 * after a confirmation dialog. Activity results are also passed to the active Facebook Session, so
 * a Facebook flow started from any subclass can finish.
 */
package com.zalveza.crf.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.facebook.Session;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.donner.Donner;
import com.zalveza.crf.activities.seformer.SeFormer;
import com.zalveza.crf.metiers.OGArticle;

/**
 * Cette Classe un Menu sur l'ensemble de l'application ainsi que le partage sur
 * les réseaux sociaux
 * 
 * 
 */
public class MenuActivity extends Activity {

	protected static final String TAG = "MenuActivity";

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	// Forwards the result so the Facebook SDK can complete a login or share that it launched.
	Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		CRFAndroid app = ((CRFAndroid) getApplication());
		// Items are addressed by position 0 to 3, so the order in R.menu.menu must match the text
		// ids 49, 51, 55 and 53.
		MenuItem mi = menu.getItem(0);
		mi.setTitle(app.getTextFromJson(49));
		mi = menu.getItem(1);
		mi.setTitle(app.getTextFromJson(51));
		mi = menu.getItem(2);
		mi.setTitle(app.getTextFromJson(55));
		mi = menu.getItem(3);
		mi.setTitle(app.getTextFromJson(53));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.accueil:
			Intent i = new Intent(this, Accueil.class);
			// If Accueil is already in the task, the activities above it are finished and that
			// instance is reused.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(i);
			break;
		case R.id.don:
			startActivity(new Intent(this, Donner.class));
			break;
		case R.id.facebook:
			((CRFAndroid) getApplication()).publierArticle(this,
					new OGArticle(this), null, null);
			break;
		case R.id.se_former:
			// The dialog cannot be dismissed without a choice: OK opens SeFormer and Cancel only
			// logs.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setMessage(getTextForDialog(44))
			           .setTitle("Information");
			    builder.setPositiveButton(getTextForDialog(46),
			               new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // User clicked OK button
			        	Log.i(TAG, "Ok button pressed");
			        	startActivity(new Intent(MenuActivity.this, SeFormer.class));
			        }
			    });
			    builder.setNegativeButton(getTextForDialog(45),
			               new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {
			            // User cancelled the dialog
			            Log.i(TAG, "Cancel button pressed");
			        }
			    });

			    AlertDialog alert = builder.create();
			    alert.setCancelable(false);
			    alert.show();
			    
			    // Done after show(), because the dialog's views exist only once it is shown. The
			    // title view is found by the framework id name alertTitle at runtime.
			    TextView msg=(TextView)alert.findViewById(android.R.id.message); 
			    msg.setGravity(Gravity.CENTER);
			    TextView title=(TextView)alert.findViewById(getResources().getIdentifier(
			            "alertTitle",
			            "id",
			            "android"
			    ));
			    title.setGravity(Gravity.CENTER);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private String getTextForDialog(int i) {
		CRFAndroid app = ((CRFAndroid) getApplication());
		return app.getTextFromJson(i);
	}

	public void sharingDone() {
	}

}
