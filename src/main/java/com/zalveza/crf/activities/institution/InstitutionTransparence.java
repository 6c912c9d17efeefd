/*
 * Donations screen: the header comes from the donations block of the model with a bundled image.
 * Three buttons are labelled with text entries 25 to 27, and the title comes from entry 24. Each
 * button opens the generic popup on the first Page of a fixed domain of the donations list, picked
 * by its position.
 */
package com.zalveza.crf.activities.institution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.io.Serializable;

public class InstitutionTransparence extends MenuActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.institution_transparence);
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs()
				.get(Blocs.ID_BLOC_VOSDONS);
		String imageToLoad = CRFAndroid.getIdOfLocalImage(R.drawable.photo_app_jemengage_fds);
		Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(),
				R.color.institution_transparence_logo, imageToLoad);

		findViewById(R.id.institution_transparence_btn_devenir_benevole)
				.setOnClickListener(this);
		findViewById(R.id.institution_transparence_btn_donner_materiel)
				.setOnClickListener(this);
		findViewById(R.id.institution_transparence_btn_donner_sang)
				.setOnClickListener(this);

		CRFAndroid app = (CRFAndroid) getApplication();

		((Button) findViewById(R.id.institution_transparence_btn_donner_sang))
				.setText(app
						.getTextFromJson(25));
		((Button) findViewById(R.id.institution_transparence_btn_devenir_benevole))
				.setText(app
						.getTextFromJson(26));
		((Button) findViewById(R.id.institution_transparence_btn_donner_materiel))
				.setText(app
						.getTextFromJson(27));
		((TextViewCustomFont) findViewById(R.id.institution_transparence_title))
				.setText(app
						.getTextFromJson(24));

	}

	@Override
	public void onClick(final View v) {
		// One Intent is built up front and filled by whichever case matches; any other id leaves
		// it unlaunched.
		Intent i = new Intent(this, PopupGenerique.class);

		switch (v.getId()) {

		case R.id.institution_transparence_btn_donner_sang:

			// Domain positions are 2 for blood, 3 for volunteering and 1 for material, while
			// position 0 is the page shown by Institution and InstitutionFinance. With fewer than
			// four domains, get throws IndexOutOfBoundsException.
			Page page = Modele.getInstance(this).getVosDons().getDomaines()
					.get(2).getPages().get(0);
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) page);
			startActivity(i);
			break;
		case R.id.institution_transparence_btn_devenir_benevole:
			// The page variable declared in the first case stays in scope for the whole switch, so
			// the later cases only assign it.
			page = Modele.getInstance(this).getVosDons().getDomaines().get(3)
					.getPages().get(0);
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) page);
			startActivity(i);
			break;
		case R.id.institution_transparence_btn_donner_materiel:
			page = Modele.getInstance(this).getVosDons().getDomaines().get(1)
					.getPages().get(0);
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) page);
			startActivity(i);
			break;
		default:
		}

	}
}
