/*
 * Shows the pages of the first donations domain as tabs through the parent's initOngletPopup, with
 * this activity as the listener. A tap on a BouttonCrfSimple, after the parent's own click
 * handling, opens DonnerMaintenant and sets this popup's result to OK.
 */
package com.zalveza.crf.activities.institution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.PopupOngletActivity;
import com.zalveza.crf.activities.donner.DonnerMaintenant;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.ArrayList;

public class InstitutionFinance extends PopupOngletActivity implements
		View.OnClickListener {

	@Override
	public void onClick(final View v) {
		super.onClick(v);

		if (v instanceof BouttonCrfSimple) {

			Intent i = new Intent(this, DonnerMaintenant.class);
			startActivity(i);
			setResult(RESULT_OK);

		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ArrayList<Page> listePages = Modele.getInstance(this).getVosDons()
				.getDomaines().get(0).getPages();

		initOngletPopup(listePages, this, null, R.drawable.agir_btn_rouge);
	}

}
