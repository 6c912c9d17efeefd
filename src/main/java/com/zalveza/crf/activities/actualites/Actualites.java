/*
 * Home screen for news. It shows the latest item in a header with a cleaned, shortened text, and
 * the other items from Modele as up to three buttons, each with a picture and a truncated title.
 * onCreate fills the views, and its helpers make this activity the touch listener of every cell.
 * onTouch shows an overlay while a cell is pressed. When the finger is lifted inside the cell, it
 * opens ActualiteActivity with the matching item, passing it under ActualiteActivity.ACTUALITE. A
 * cancelled touch only hides the overlay.
 */
package com.zalveza.crf.activities.actualites;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Actualite;
import com.zalveza.crf.utils.view.Entete;
import com.zalveza.crf.utils.view.ImageUrlCacheView;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.ArrayList;

/**
 * Classe qui affiche les actualités.
 * 
 */
public class Actualites extends MenuActivity implements View.OnClickListener, View.OnTouchListener {

	/** taille maximale du texte */
	private static final int MAX_LENGTH_ACTU = 40;
	/**
	 * Limit on the header text, in characters, counted after cleaning; longer text is cut and
	 * followed by "...".
	 */
	private static final int MAX_LENGTH_ACTU_PRINCIPAL = 400;

	/** index de l'image */
	private static final int INDEX_IMAGE = 0;

	/** index du texte de l'actus */
	private static final int INDEX_TEXTE = 1;

	/** texte de troncation /... */
	private static final String SUSPENS = "...";

	/** 0 */
	private static final int ZERO = 0;

	/** log */
	private static final String TAG = "Actualites";
	
	/** liste des actualites */
	private ArrayList<Actualite> actus;

	private Actualite actuPrincipale;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.actualite_accueil);

		CRFAndroid app = (CRFAndroid) getApplication();
		TextViewCustomFont textView = (TextViewCustomFont) findViewById(R.id.actualite_read_more_text);
        textView.setText(app.getTextFromJson(39));
                
        TextViewCustomFont header = (TextViewCustomFont) findViewById(R.id.actus_header);
        header.setText(app.getTextFromJson(38));
		
		// getDerniereActu must return an item, since its date, title, image and text are read
		// without a check.
		actuPrincipale = Modele.getInstance(this).getActualites().getDerniereActu();

		actus = Modele.getInstance(this).getActualites().getActualites();

		// titre,texte
		Entete.setEnteteActus(this, actuPrincipale.getDate(), actuPrincipale.getTitre(),
				R.color.institution_transparence_logo, actuPrincipale.getImage(),
				true);
		
		this.setTexteActuPrincipale(actuPrincipale.getTexte());

		final LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.layout_actu_principal);

		// Button ids in display order. The loop indexes this array with i, so actus may hold at
		// most three items. Button n shows actus.get(n-1), the same mapping onTouch uses.
		int[] idLL = { R.id.btn_actus_1, R.id.btn_actus_2, R.id.btn_actus_3 };

		for (int i = 0; i < actus.size(); i++) {
			Actualite actu = actus.get(i);
			Log.d("Actus", " Get image : " + i + " url " + actu.getImage());

			this.setActusBouton(idLL[i], actu.getImage(), actu.getTitre());
		}
 
		layoutPrincipal.setVisibility(View.VISIBLE);
		
		// Notification de la page en cours
		CRFAndroid application = (CRFAndroid) Actualites.this.getApplication();
		application.notifierPageEnCours(getString(R.string.PAGE_ACTUS));
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		Intent pageActu = new Intent(Actualites.this,
				ActualiteActivity.class);
		// Only the main item's id is handled here; the three buttons are opened from onTouch.
		switch (v.getId()) {
		case R.id.actus_principale:
			pageActu.putExtra(ActualiteActivity.ACTUALITE, actuPrincipale);
			startActivity(pageActu);
			break;
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean res = false;
		// The overlay is looked up inside the touched cell, so each cell has its own.
		final View alpha = v.findViewById(R.id.actus_alpha);

		switch (event.getAction()) {
		// Quand on touche l'écran
		case MotionEvent.ACTION_DOWN:
			alpha.setVisibility(View.VISIBLE);

			int hauteur;
			// The overlay is sized to the height of the content: a button cell contains btn_actus,
			// and the main cell falls back to actus_principale. It spans the full width.
			if (v.findViewById(R.id.btn_actus) != null) {
				hauteur = v.findViewById(R.id.btn_actus)
						.getMeasuredHeight();
			} else {
				hauteur = v.findViewById(R.id.actus_principale)
						.getMeasuredHeight();
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, hauteur);
			alpha.setLayoutParams(params);

			// Consuming ACTION_DOWN lets this listener receive the later MOVE, UP and CANCEL
			// events of the same gesture.
			res = true;

			break;
		// Quand on lève le doigt
		case MotionEvent.ACTION_UP:
			alpha.setVisibility(View.GONE);

			// Si on a lâché le doigt à l'intérieur de la cellule
			if (event.getX() > ZERO && (event.getX() + v.getLeft()) < v.getRight()
					&& event.getY() > ZERO
					&& (event.getY() + v.getTop()) < v.getBottom()) {
				Intent pageActu = new Intent(Actualites.this,
						ActualiteActivity.class);
				switch (v.getId()) {
				case R.id.actus_principale:
					pageActu.putExtra(ActualiteActivity.ACTUALITE,
							actuPrincipale);
					startActivity(pageActu);
					break;
				// The id-to-index mapping matches the order of idLL in onCreate.
				case R.id.btn_actus_1:
					pageActu.putExtra(ActualiteActivity.ACTUALITE,
							actus.get(0));
					startActivity(pageActu);
					break;
				case R.id.btn_actus_2:
					pageActu.putExtra(ActualiteActivity.ACTUALITE,
							actus.get(1));
					startActivity(pageActu);
					break;
				case R.id.btn_actus_3:
					pageActu.putExtra(ActualiteActivity.ACTUALITE,
							actus.get(2));
					startActivity(pageActu);
					break;
				}
			}

			res = true;

			break;

		// Lorsque l'on bouge le doigt sur l'écran
		case MotionEvent.ACTION_MOVE:
			res = true;
			break;

		// Lorsque l'on annule un Touch
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture only hides the overlay and never navigates.
			alpha.setVisibility(View.GONE);
			res = true;
			break;
		}
		return res;
	}

	/** set le bouton 1, 2 ou 3 de l'actus */
	protected void setActusBouton(int idLl, String urlPicto, String texte) {

		RelativeLayout rl = (RelativeLayout) findViewById(idLl);

		// Child 0 is expected to be a LinearLayout holding the image at INDEX_IMAGE and the title
		// at INDEX_TEXTE.
		LinearLayout ll = (LinearLayout) rl.getChildAt(ZERO);
		String txt;
		// For example, a 50-character title is shown as its first 40 characters plus "...", 43
		// characters in all; a 40-character title is shown whole.
		if (texte.length() > MAX_LENGTH_ACTU) {
			txt = texte.substring(ZERO, MAX_LENGTH_ACTU) + SUSPENS;
			((TextView) ll.getChildAt(INDEX_TEXTE)).setText(txt);
		} else {
			((TextView) ll.getChildAt(INDEX_TEXTE)).setText(texte);
		}

		ImageUrlCacheView image = (ImageUrlCacheView) ll.getChildAt(INDEX_IMAGE);
		image.getImg(urlPicto);
		
		image.aspectFill = false;
		image.setVisibility(View.VISIBLE);
		ll.setVisibility(View.VISIBLE);
		// Registers this activity so that touching the button opens its item.
		rl.setOnTouchListener(this);
	}

	/** set texte */
	private void setTexteActuPrincipale(String pTexte) {

		Log.i(TAG, "******************");
		Log.i(TAG, pTexte);
		Log.i(TAG, pTexte.length() + "");

		final TextView texteActu = (TextView) findViewById(R.id.actus_entete_texte);
		
		Log.i(TAG, "******************");

		String stringActu;

		// The branch is chosen on the raw length, tags included. Both branches clean the text the
		// same way, but only this one can truncate.
		if (pTexte.length() > MAX_LENGTH_ACTU_PRINCIPAL) {
			stringActu = pTexte.trim();
			// Raw newlines and tabs are dropped before <br/> is turned into "\n", so only explicit
			// breaks produce line breaks in the TextView.
			stringActu = stringActu.replace("\n", "");
			stringActu = stringActu.replace("\t", "");
			stringActu = stringActu.replace("<p>", "");
			stringActu = stringActu.replace("</p>", "");
			stringActu = stringActu.replace("<i>", "");
			stringActu = stringActu.replace("</i>", "");
			stringActu = stringActu.replace("&nbsp;", " ");
			stringActu = stringActu.replace("<div>", "");
			stringActu = stringActu.replace("</div>", "");
			stringActu = stringActu.replace("<br/>", "\n");
			stringActu = stringActu.replace("<br />", "\n");
			stringActu = stringActu.replace("<span>", "");
			stringActu = stringActu.replace("</span>", "");
			stringActu = stringActu.replaceAll("<[^>]*>", "");
			Log.i(TAG, "stringActu after replaceAll --> " + stringActu);
			// Le texte nettoyé peut être plus court que le texte brut
			if (stringActu.length() > MAX_LENGTH_ACTU_PRINCIPAL) {
				stringActu = stringActu.substring(ZERO, MAX_LENGTH_ACTU_PRINCIPAL) + SUSPENS;
			}
			// For example, raw text of 450 characters containing 80 characters of tags cleans to
			// 370 and is shown whole; cleaned text of 420 characters is cut to 400 plus "...".
			Log.i(TAG, "stringActu after substring --> " + stringActu);
		} else {
			// Short raw text never needs cutting, since the cleaning only removes characters or
			// replaces tags with shorter text.
			stringActu = pTexte.trim();
			stringActu = stringActu.replace("<p>", "");
			stringActu = stringActu.replace("\n", "");
			stringActu = stringActu.replace("\t", "");
			stringActu = stringActu.replace("</p>", "");
			stringActu = stringActu.replace("<i>", "");
			stringActu = stringActu.replace("</i>", "");
			stringActu = stringActu.replace("&nbsp;", " ");
			stringActu = stringActu.replace("<div>", "");
			stringActu = stringActu.replace("</div>", "");
			stringActu = stringActu.replace("<br/>", "\n");
			stringActu = stringActu.replace("<br />", "\n");
			stringActu = stringActu.replace("<span>", "");
			stringActu = stringActu.replace("</span>", "");
			stringActu = stringActu.replaceAll("<[^>]*>", "");
		}

		Log.i(TAG, "texteActu.setText(stringActu) --> " + stringActu);

		texteActu.setText(stringActu);

		final RelativeLayout lL = (RelativeLayout) findViewById(R.id.actus_principale);
		// Makes the main cell respond to touch through onTouch, which opens actuPrincipale.
		lL.setOnTouchListener(this);
	}
}
