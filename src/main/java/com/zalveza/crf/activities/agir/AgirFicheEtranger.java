/*
 * Country sheet for alerting rescue services abroad: it receives a country's number in the
 * "NumeroPays" extra and builds a call button for it from page 1 of item 2 of step 3. It then adds
 * a bar with two buttons: pick another country, which returns to AgirListePays, or show one's
 * position, which opens AgirLocaliser with the same number. The call button only opens the dialer
 * with the number filled in; it does not place the call.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfAppeler;

import java.util.LinkedList;
import java.util.Queue;

public class AgirFicheEtranger extends AbstractPopupActivity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the extras or the key are missing, the exception is printed and numeroPays keeps its
		// initial null value.
		try {
			numeroPays = getIntent().getExtras().getString("NumeroPays");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is page 1 of the foreign-country item, the sibling of the page AgirEtranger shows.
		Page page = Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0).getItems().get(2).getPages().get(1);
		
		// The queue holds exactly one entry, the received country number, which genererContenu is
		// expected to attach to a call button.
		Queue<String> listeNumerosAAppeler = new LinkedList<String>();
		listeNumerosAAppeler.add(numeroPays);
		// The Intent queue is null, so the generated buttons carry no navigation targets.
		super.genererContenu(page, this, null, listeNumerosAAppeler,R.drawable.agir_btn_rouge,LinearLayout.LayoutParams.WRAP_CONTENT);

		// The bar is inflated after genererContenu, which places it after the generated content
		// within layoutPrincipale.
		inflaterBtnsPays(this);
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));
		((Button)(findViewById(R.id.agir_btn_selectionner_pays))).setText(app.getTextFromJson(42));
		((Button)(findViewById(R.id.agir_btn_localiser))).setText(app.getTextFromJson(43));
	}

	/**
	 * The number received in onCreate; it is reused when forwarding to AgirLocaliser.
	 */
	private String numeroPays = null;

	public void onClick(View v) {
		super.onClick(v);
		if (v instanceof BouttonCrfAppeler) {
			// ACTION_DIAL opens the dialer with "tel:" plus the number, for example "tel:112", and
			// the user still has to confirm the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ ((BouttonCrfAppeler) v).getNumeroAContacter()));
			startActivity(callIntent);
		} else {

			switch (v.getId()) {
			// The number is forwarded so that AgirLocaliser's call button dials the same country;
			// without the extra it would fall back to 112.
			case R.id.agir_btn_localiser:		
				Intent localiser = new Intent(this,AgirLocaliser.class);
				localiser.putExtra("NumeroPays",numeroPays);
				startActivity(localiser);
				// Both navigation branches finish this sheet, so back skips it.
				finish();
				break;
			case R.id.agir_btn_selectionner_pays:
				startActivity(new Intent(this, AgirListePays.class));
				finish();
				break;
			}

		}

	}
	
	/**
	 * The listener is passed in rather than using this, so the caller decides who handles the two
	 * bar buttons.
	 */
	private void inflaterBtnsPays(View.OnClickListener listener) {
		LayoutInflater inflate = getLayoutInflater();
		// Passing the parent as root attaches the inflated bar to layoutPrincipale, so the
		// findViewById calls below can find its buttons.
		inflate.inflate(R.layout.agir_popup_barre_button, (LinearLayout) findViewById(R.id.layoutPrincipale));
		findViewById(R.id.agir_btn_selectionner_pays).setOnClickListener(listener);
		findViewById(R.id.agir_btn_localiser).setOnClickListener(listener);
	}
	

}
