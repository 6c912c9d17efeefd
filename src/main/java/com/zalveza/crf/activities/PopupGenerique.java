/*
 * Shows the Page passed under PAGES with the shared popup builder. It passes no click listener,
 * intents or phones, so buttons are simple ones with null intents, and images keep their default
 * scaling.
 */
package com.zalveza.crf.activities;

import android.os.Bundle;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.atomic.Page;

/**
 * Activité popup générique permettant de visualiser generer le contenu à partir
 * d'une {@link Page}
 * 
 */

public class PopupGenerique extends AbstractPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CRFAndroid app = ((CRFAndroid) getApplication());
		((Button) this.findViewById(R.id.popup_fermer)).setText(app
				.getTextFromJson(41));
		Page page = (Page) getIntent()
				.getSerializableExtra(AbstractPopupActivity.PAGES);
		// The five-argument form uses WRAP_CONTENT, so the fixed-height image branch is skipped.
		this.genererContenu(page, null, null, null, R.drawable.agir_btn_rouge);

	}
}
