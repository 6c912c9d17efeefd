/*
 * Home screen. It picks its layout and header from the model: the emergency event banner when an
 * event is flagged urgent, otherwise the latest news item. It links five buttons to app sections
 * and sets their images by language and emergency state. A press on the header shows a highlight
 * over the header image, and a release inside it opens either the event or the news screen.
 */
package com.zalveza.crf.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.actualites.Actualites;
import com.zalveza.crf.activities.agir.Agir;
import com.zalveza.crf.activities.donner.Donner;
import com.zalveza.crf.activities.evenement.EvenementActivity;
import com.zalveza.crf.activities.gqs.AccueilGQS;
import com.zalveza.crf.activities.institution.Institution;
import com.zalveza.crf.activities.sepreparer.SePreparer;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Actualite;
import com.zalveza.crf.metiers.atomic.Evenement;
import com.zalveza.crf.utils.view.BoutonOverlayedKeepHeightRatio;
import com.zalveza.crf.utils.view.Entete;

import lu.zentezo.crl.activities.settings.Settings;

/**
 * Cette classe extends MenuActivity sur laquelle on met le click global
 */
public class Accueil extends MenuActivity implements OnClickListener,
		OnTouchListener {
	private static final String TAG = "Accueil";
	/**
	 * Overlay shown while the header is pressed and hidden on release; onTouch sizes it to the
	 * header image's height.
	 */
	private View alpha;

	@Override
	public void onClick(View v) {
		// accueil_btn_info opens Institution, or SePreparer during an emergency (the event state
		// read again, as in onTouch), while accueil_btn_institution opens Settings.
		switch (v.getId()) {
		case R.id.accueil_btn_agir:
			startActivity(new Intent(Accueil.this, Agir.class));
			break;
		case R.id.accueil_btn_info:
			final Evenement even = Modele.getInstance(Accueil.this).getEvenement();
			if (even != null && even.isUrgence()) {
				startActivity(new Intent(Accueil.this, SePreparer.class));
			} else {
				startActivity(new Intent(Accueil.this, Institution.class));
			}
			break;
		case R.id.accueil_btn_donner:
			startActivity(new Intent(Accueil.this, Donner.class));
			break;
		case R.id.accueil_btn_seformer:
			startActivity(new Intent(Accueil.this, AccueilGQS.class));
			break;
		case R.id.accueil_btn_institution:
			startActivity(new Intent(Accueil.this, Settings.class));
			break;
		}
	}

	static Boolean onlyOnce = false;

	/**
	 * The layout depends on the event state. An emergency uses accueil_urgence with the event
	 * banner and emergency title. Otherwise, as when the data holds no event, the latest news
	 * image and title are used. Without news the layout is set first and only the sub-title is
	 * given.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final CRFAndroid app = ((CRFAndroid) getApplication());

		// Reports the current page to the application before any view work.
		app.notifierPageEnCours(this.getString(R.string.PAGE_ACCUEIL));

		// Any NullPointerException during setup is caught and printed, so the screen can be left
		// with only part of its listeners and images set.
		try {

			final Evenement even = Modele.getInstance(this).getEvenement();
			final boolean urgence = even != null && even.isUrgence();

			String url = "";
			String titre = "";
			String sousTitre = "";

			// Définit la vue en fonction de la présence ou non d'un evenement
			// d'urgence ou/et d'actualités
			int view = 0;
			if (urgence) {
				view = R.layout.accueil_urgence;
				url = even.getBandeau();
				sousTitre = even.getTitreUrgence();
			} else {
				view = R.layout.accueil;
				// A missing news list or missing latest item throws here, and the catch below sets
				// a header without image or title.
				try {
					final Actualite actu = Modele
							.getInstance(this).getActualites().getDerniereActu();
					url = actu.getImage();
					titre = actu.getTitre();
					sousTitre = app
							.getTextFromJson(40);
				} catch (final NullPointerException ex) {
					final String accueilSousTitre = app
							.getTextFromJson(40);
					this.setContentView(view);
					// Prevents the layout from being set a second time. As a result, no touch
					// listener is put on the header in this case.
					view = 0;
					Entete.setEnteteAccueilNoActu(Accueil.this, accueilSousTitre,
							R.color.agir_logo);
				}
			}
			// This must come before any findViewById call, or those calls return null. Without
			// news the layout is already set and its header left as it is, leading nowhere.
			if (view != 0) {
				this.setContentView(view);
				/* chargement de l'entete par défaut */
				Entete.setEnteteAccueil(this, sousTitre, R.color.agir_logo, url,
						titre, urgence);
				findViewById(R.id.accueil_relative_entete).setOnTouchListener(this);
			}

			alpha = this.findViewById(R.id.entete_alpha);

			// These ids must exist in both accueil and accueil_urgence, since the same lookups run
			// for either layout.
			findViewById(R.id.accueil_btn_institution).setOnClickListener(this);
			findViewById(R.id.accueil_btn_agir).setOnClickListener(this);
			findViewById(R.id.accueil_btn_seformer).setOnClickListener(this);
			findViewById(R.id.accueil_btn_info).setOnClickListener(this);
			findViewById(R.id.accueil_btn_donner).setOnClickListener(this);

			/* chargement des boutons en fonction de la langue */

			if (urgence) {
				final ImageView imageView = (ImageView) findViewById(R.id.footer_lalux);
				if (CRFAndroid.getApplicationLanguage().equals("de")) {
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_agir))
							.setBackgroundResource(R.drawable.homebtssosreagirurgence_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_seformer))
							.setBackgroundResource(R.drawable.homebtsgestequisauvurgence_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_info))
							.setBackgroundResource(R.drawable.homebtsgestiondesrisquesurgence_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_donner))
							.setBackgroundResource(R.drawable.homebtsdonnezurgence_de);
					imageView.setBackgroundResource(R.drawable.lalux_de_fds);
				} else {
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_agir))
							.setBackgroundResource(R.drawable.homebtssosreagirurgence_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_seformer))
							.setBackgroundResource(R.drawable.homebtsgestequisauvurgence_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_info))
							.setBackgroundResource(R.drawable.homebtsgestiondesrisquesurgence_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_donner))
							.setBackgroundResource(R.drawable.homebtsdonnezurgence_fr);
					imageView.setBackgroundResource(R.drawable.lalux_fr_fds);

				}
			} else {
				final ImageView imageView = (ImageView) findViewById(R.id.footer_lalux);
				if (CRFAndroid.getApplicationLanguage().equals("de")) {
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_agir))
							.setBackgroundResource(R.drawable.homebtssosreagir_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_seformer))
							.setBackgroundResource(R.drawable.homebtsgestequisauv_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_info))
							.setBackgroundResource(R.drawable.homebtscrl_de);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_donner))
							.setBackgroundResource(R.drawable.homebtsdonnez_de);
					imageView.setBackgroundResource(R.drawable.lalux_de_fds);
				} else {
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_agir))
							.setBackgroundResource(R.drawable.homebtssosreagir_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_seformer))
							.setBackgroundResource(R.drawable.homebtsgestequisauv_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_info))
							.setBackgroundResource(R.drawable.homebtscrl_fr);
					((BoutonOverlayedKeepHeightRatio) findViewById(R.id.accueil_btn_donner))
							.setBackgroundResource(R.drawable.homebtsdonnez_fr);
					imageView.setBackgroundResource(R.drawable.lalux_fr_fds);
				}

			}
		} catch (NullPointerException exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on ACTION_DOWN is what makes this view receive the matching ACTION_UP;
		// other actions return false.
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Height of the header image as last measured, so the overlay covers only the image
			// and spans the full width.
			int hauteur = v.findViewById(R.id.image_entete)
					.getMeasuredHeight();
			alpha.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, hauteur));
			alpha.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			alpha.setVisibility(View.GONE);
			// Verification si l'utilisateur a relacher son doigt au dessus du
			// bouton
			if (event.getX() > 0 && event.getX() < v.getWidth()
					&& event.getY() > 0
					&& event.getY() < v.getHeight()) {
				// The event state is read again at release time, so the target follows the current
				// model rather than the state onCreate saw.
				final Evenement even = Modele.getInstance(Accueil.this)
						.getEvenement();
				final boolean urgence = even != null && even.isUrgence();
				if (urgence) {
					startActivity(new Intent(Accueil.this, EvenementActivity.class));
				} else {
					startActivity(new Intent(Accueil.this, Actualites.class));
				}
			}
			break;
		default:
			result = false;
		}
		return result;
	}
}
