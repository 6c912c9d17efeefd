/*
 * Popup for one training page. It builds its content from the Page in the PAGES extra and queues a
 * SeFormer Intent for genererContenu as the next popup. A button whose param is set launches that
 * param as an Intent and closes this popup; other clicks go to the parent handler.
 */
package com.zalveza.crf.activities.institution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.seformer.SeFormer;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.LinkedList;
import java.util.Queue;

public class InstitutionFormation extends AbstractPopupActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This expects one Page under PAGES, as InstitutionDomaines sends it.
		Page page = (Page) getIntent().getSerializableExtra(PAGES);

		Queue<Intent> futuresPopup = new LinkedList<Intent>();
		futuresPopup.add(new Intent(this, SeFormer.class));

		genererContenu(page, this, futuresPopup, null, R.drawable.agir_btn_rouge);
	}

	@Override
	public void onClick(final View v) {
		// A non-null param is cast to Intent, so params on this screen are taken to be Intents
		// like the queued one.
		if (v instanceof BouttonCrfSimple
				&& ((BouttonCrfSimple) v).getParam() != null) {
			Intent i = (Intent) ((BouttonCrfSimple) v).getParam();
			startActivity(i);
			// Finishing here means going back from the new screen skips this popup.
			finish();
		} else {
			super.onClick(v);
		}

	}

}
