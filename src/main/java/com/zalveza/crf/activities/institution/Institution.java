/*
 * Institution home screen: it fills the header from the institution welcome block, labels four
 * buttons with numbered entries from the application's JSON texts, and routes each tap. Three of
 * the buttons open the generic popup with a single Page taken from the model. The domains button
 * opens the InstitutionDomaines list. The current page name is reported to the application once
 * the buttons are wired.
 */
package com.zalveza.crf.activities.institution;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.ImageUrlCacheView;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.io.Serializable;

public class Institution extends MenuActivity implements View.OnClickListener {

	@SuppressWarnings("unused")
	private static final String TAG = "Institution";

	@Override
	public void onClick(final View v) {
		Intent i = null;

		// Each of the four buttons registered in onCreate matches one case that builds the Intent.
		switch (v.getId()) {

		case R.id.institution_btn_histoire:
			i = new Intent(this, PopupGenerique.class);
			// The PAGES extra carries only the first Page of the list, not the whole list.
			// InstitutionFormation reads this key back as a single Page.
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) Modele.getInstance(this)
					.getHistorique().getPages().get(0));
			break;
		case R.id.institution_btn_domaines:
			i = new Intent(this, InstitutionDomaines.class);
			break;
		case R.id.institution_btn_transparence:
			i = new Intent(this, PopupGenerique.class);
			// Shows the first page of the first domain in the donations data, the same page list
			// that InstitutionFinance turns into tabs.
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) Modele.getInstance(this)
					.getVosDons().getDomaines().get(0).getPages().get(0));
			break;
		case R.id.institution_btn_credits:
			i = new Intent(this, PopupGenerique.class);
			// Credits show the first page of the legal notices.
			i.putExtra(AbstractPopupActivity.PAGES, (Serializable) Modele.getInstance(this)
					.getMentionsLegales().getPages().get(0));
			break;
		default:
			break;
		}
		startActivity(i);

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.institution);
		ImageUrlCacheView imageUrl = (ImageUrlCacheView) findViewById(R.id.image_entete);
		imageUrl.aspectFill = true;

		
		/*
		 * remplir entete
		 */
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs()
				.get(Blocs.ID_BLOC_ACCUEILINSTIT);
		Log.i("Institution", "infoEntete.getImage() --> "+infoEntete.getImage());
		String imageToLoad = CRFAndroid.getIdOfLocalImage(R.drawable.photo_app_crl_info_fds);
		Entete.setEntete(this, infoEntete.getTitre(), null,
				R.color.institution_transparence_logo, imageToLoad);


		// Button labels are text entries 16 to 19. Entry 17 is also the title InstitutionDomaines
		// shows.
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button) findViewById(R.id.institution_btn_domaines))
				.setText(app.getTextFromJson(17));
		((Button) findViewById(R.id.institution_btn_histoire))
				.setText(app.getTextFromJson(16));
		((Button) findViewById(R.id.institution_btn_transparence)).setText(app
				.getTextFromJson(18));
		((Button) findViewById(R.id.institution_btn_credits)).setText(app
				.getTextFromJson(19));

		findViewById(R.id.institution_btn_domaines).setOnClickListener(this);
		findViewById(R.id.institution_btn_histoire).setOnClickListener(this);
		findViewById(R.id.institution_btn_transparence).setOnClickListener(this);
		findViewById(R.id.institution_btn_credits).setOnClickListener(this);
		imageUrl.setImageCenterInside(ImageView.ScaleType.CENTER_CROP);

		((CRFAndroid) getApplication())
				.notifierPageEnCours(getString(R.string.PAGE_INSTITUT));

		// This runs after Entete.setEntete, so text entry 6 is what the header text view finally
		// shows.
		TextViewCustomFont textView = (TextViewCustomFont) findViewById(R.id.entete_texte);

		textView.setText(app.getTextFromJson(6));
	}
}
