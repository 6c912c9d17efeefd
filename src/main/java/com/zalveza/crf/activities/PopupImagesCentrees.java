/*
 * Shows the Page passed under PAGES with each image given a fixed height of gqs_pictos_largeur and
 * fitted whole inside it. The activity itself is the buttons' click listener.
 */
package com.zalveza.crf.activities;

import android.os.Bundle;
import android.util.Log;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.atomic.Page;

/**
 * Activité generique reecrite pour pouvoir afficher des images deja resize
 *
 */
public class PopupImagesCentrees extends AbstractPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Page page = (Page) getIntent()
				.getSerializableExtra(AbstractPopupActivity.PAGES);
		Log.d(null, "PAGE = " + page);
		// A positive pixel height turns off aspect fill and selects FIT_CENTER for images, except
		// the known local file names, which use their own heights.
		this.genererContenu(page, this,  null, null, R.drawable.agir_btn_rouge,
				this.getResources().getDimensionPixelSize(R.dimen.gqs_pictos_largeur));
	}
}
