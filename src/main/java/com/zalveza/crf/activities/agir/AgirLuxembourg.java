/*
 * Popup for alerting rescue services in Luxembourg: it is built from the first page of item 1 of
 * step 3. It offers a call button for 112 and a button that opens AgirLocaliser. In onClick, call
 * buttons open the dialer, and a button carrying an Intent gets the title marker extra before it
 * is started, and then this popup closes.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfAppeler;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.LinkedList;
import java.util.Queue;

public class AgirLuxembourg extends AbstractPopupActivity {

/**
 * AgirLocaliser only checks whether this key exists to pick its title; the key's string and the
 * "enfrance" value are not otherwise read there.
 */
public static final String TITRE_LOCALISER_LUXEMBOURG ="titre_localiser_france" ;

	public void onClick(View v) {
		super.onClick(v);
		if (v instanceof BouttonCrfAppeler) {
			// ACTION_DIAL fills the dialer with the button's number without calling.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ ((BouttonCrfAppeler) v).getNumeroAContacter()));
			startActivity(callIntent);
		}else if ((v instanceof BouttonCrfSimple) && ((BouttonCrfSimple) v).getParam() != null) {
			// The queued Intent is changed in place, adding the marker extra, right before it is
			// started.
			Intent in = (Intent) ((BouttonCrfSimple) v).getParam();
			in.putExtra(TITRE_LOCALISER_LUXEMBOURG, "enfrance");
			startActivity(in);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Item 1 of the step-3 page, the sibling of item 2, which AgirEtranger uses.
		Page page = Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0).getItems().get(1).getPages().get(0);
		
		Queue<Intent> intents = new LinkedList<Intent>();
		Queue<String> listeNumerosAAppeler = new LinkedList<String>();

		// 112 is the only number queued, so one call button is expected.
		listeNumerosAAppeler.add("112");

		// A single target, AgirLocaliser; because it gets no "NumeroPays" extra, it falls back to
		// 112 as well.
		intents.add(new Intent(this,AgirLocaliser.class));
		
		// Both the Intent queue and the number queue are passed, and no size argument is given.
		super.genererContenu(page, this,intents, listeNumerosAAppeler,R.drawable.agir_btn_rouge);


		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));
		
	}
}
