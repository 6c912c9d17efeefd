/*
 * Lists the action domains from the model as one stacked button per domain, each button carrying
 * that domain's page list as its param. A tap sends the first Page of that list under PAGES. The
 * button with id 3 opens it in InstitutionFormation and every other button opens it in the generic
 * popup.
 */
package com.zalveza.crf.activities.institution;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Domaine;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfSimple;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.io.Serializable;
import java.util.ArrayList;

public class InstitutionDomaines extends MenuActivity implements View.OnClickListener {
	/**
	 * Button ids are list positions set in onCreate, so this matches the fourth domain of the
	 * model list.
	 */
	private final static int ID_BTN_FORMATION = 3;

	@Override
	public void onClick(final View v) {

		Intent i = null;
		if (v.getId() == ID_BTN_FORMATION) {
			i = new Intent(InstitutionDomaines.this, InstitutionFormation.class);
		} else {
			i = new Intent(InstitutionDomaines.this, PopupGenerique.class);
		}
		// The param is the domain's page list given to the button's constructor; only its first
		// Page is sent.
		i.putExtra(AbstractPopupActivity.PAGES,
				(Serializable) ((ArrayList<Page>) ((BouttonCrfSimple) v)
						.getParam()).get(0));
		startActivity(i);

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.institution_domaines);

		CRFAndroid app = (CRFAndroid) getApplication();

		TextViewCustomFont textview = (TextViewCustomFont) findViewById(R.id.textView1);

		textview.setText(app
				.getTextFromJson(17));

		ArrayList<Domaine> listeDomaine = Modele.getInstance(this)
				.getDomainesAction().getDomaines();
		Domaine domaine = null;
		BouttonCrfSimple nouveauBouton = null;

		LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.layoutPrincipale);
		for (int i = 0; i < listeDomaine.size(); i++) {
			domaine = listeDomaine.get(i);
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Each button fills the width, with side margins from marge_5 and a bottom gap from
			// marge_10 separating the stacked buttons.
			int margin = (int) getResources().getDimension(R.dimen.marge_5);
			params.leftMargin = margin;
			params.bottomMargin = (int) getResources().getDimension(
					R.dimen.marge_10);
			params.rightMargin = margin;
			nouveauBouton = new BouttonCrfSimple(getBaseContext(),
					R.drawable.btn_generique, Color.BLACK, domaine.getNom(), null,
					domaine.getPages());
			// The loop index becomes the view id, which is how onClick tells the domains apart by
			// position.
			nouveauBouton.setId(i);

			layoutPrincipal.addView(nouveauBouton, params);

			nouveauBouton.setOnClickListener(this);
		}

	}
}
