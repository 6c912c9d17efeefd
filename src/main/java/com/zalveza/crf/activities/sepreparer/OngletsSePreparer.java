/*
 * Shows a two-tab screen built from a list of at least two pages passed in the intent: the left
 * tab shows page 0 and the right tab shows page 1. genererContenu rebuilds the content area from a
 * page's items, turning text and title items into styled text views and sound items into play
 * buttons. Tab clicks restyle the tab frame and regenerate the content. Any other click comes from
 * a sound button and goes to togglePlayPause, which keeps one shared MediaPlayer and stores each
 * button's play or pause state in the sign of its view id.
 */
package com.zalveza.crf.activities.sepreparer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.atomic.Item;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.ArrayList;

/**
 * Classe qui gère l'écran contenant des textes et images séparés en deux onglets.
 *
 */
public class OngletsSePreparer extends MenuActivity implements OnClickListener {

	public static final String PAGES_ONGLETS = "pages_onglets";
	public static final String TITRE = "titre";
	private ArrayList<Page> listePages;
	private TableLayout tlOnglets;
	private Button ongletGauche;
	private Button ongletDroite;
	private MediaPlayer player;
	/**
	 * Sound buttons get ids 1, 2, … in page order, and id n plays idsSons[n-1], so a page can hold
	 * at most two sound items.
	 */
	private final int[] idsSons = {R.raw.debut_alerte,R.raw.fin_alerte}; // Liste d'ids si plusieurs sons
	
	/**
	 * Permet de générer le contenu de l'écran selon une page
	 * @param pPage
	 */
	protected void genererContenu(Page pPage) {
		LinearLayout layoutPrincipal = (LinearLayout)findViewById(R.id.ll_contenant);
		// Removing all views first lets each tab switch replace the previous page's content.
		layoutPrincipal.removeAllViews();
		
		// Préparation des layout params pour chacun des items de la page
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.marge_20);
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.marge_20);
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.marge_20);
		layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.marge_20);
		
		View nouvelElement = null;
		// Sound-button ids restart at 1 on every rebuild, so they match the first entries of
		// idsSons.
		int idBtn = 1;
		for (Item item : pPage.getItems()) {
			nouvelElement = null;
			// Item types other than 0, 2 and 3 produce no view and are skipped.
			switch (item.getType()) {

			case 0: // texte
				nouvelElement = new TextViewCustomFont(this);
				((TextView)nouvelElement).setText(item.getTexte());
				((TextView)nouvelElement).setTextSize(15);
				((TextView)nouvelElement).setTextColor(Color.BLACK);
			break;
			case 2: // son
				nouvelElement = new ImageButton(this);
				((ImageButton)nouvelElement).setImageResource(R.drawable.btn_play);
				nouvelElement.setId(idBtn);
				nouvelElement.setOnClickListener(this);
				nouvelElement.setBackgroundColor(Color.TRANSPARENT);
				idBtn++;
			break;
			case 3: // titre
				nouvelElement = new TextViewCustomFont(this);
				((TextView)nouvelElement).setText(item.getTexte());
				((TextView)nouvelElement).setTextColor(Color.BLACK);				
				((TextView)nouvelElement).setTextSize(20);
				((TextView)nouvelElement).setTypeface(null, Typeface.BOLD);
			break;
			}
			if(nouvelElement != null)
			layoutPrincipal.addView(nouvelElement, layoutParams);
		}
	}

	@Override
	public void onClick(View pV) {
		switch(pV.getId()) {
		case R.id.onglet_gauche:
			tlOnglets.setBackgroundResource(R.drawable.onglet_cadre_gauche_selected);
			((Button)findViewById(R.id.onglet_gauche)).setTextColor(Color.BLACK);
			((Button)findViewById(R.id.onglet_droite)).setTextColor(getResources().getColor(R.color.cata_texte_bleu));
			genererContenu(listePages.get(0));
			break;
		case R.id.onglet_droite:
			tlOnglets.setBackgroundResource(R.drawable.onglet_cadre_droite_selected);
			((Button)findViewById(R.id.onglet_gauche)).setTextColor(getResources().getColor(R.color.cata_texte_bleu));
			((Button)findViewById(R.id.onglet_droite)).setTextColor(Color.BLACK);
			genererContenu(listePages.get(1));
			break;
		// Tab ids are matched first; every other id, positive or negative, belongs to a sound
		// button.
		default:
			togglePlayPause(pV);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_onglets);
		// If the extra is missing, the tabs get no text or listeners; only the title below is
		// still applied.
		listePages = (ArrayList<Page>) getIntent().getSerializableExtra(PAGES_ONGLETS);
		if(listePages != null) {
			genererContenu(listePages.get(0));
			tlOnglets = (TableLayout)findViewById(R.id.table);
			ongletGauche = (Button)findViewById(R.id.onglet_gauche);
			ongletGauche.setText(listePages.get(0).getTitre());
			ongletGauche.setOnClickListener(this);
			// Each tab takes half the screen width in pixels; for example, 540 px each on a
			// display 1080 px wide.
			ongletGauche.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
			ongletDroite = (Button)findViewById(R.id.onglet_droite);
			ongletDroite.setText(listePages.get(1).getTitre());
			ongletDroite.setOnClickListener(this);
			ongletDroite.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
			
			tlOnglets.setStretchAllColumns(true);
		}
		String titre = getIntent().getStringExtra(TITRE);
		if(titre != null) {
			((TextView)findViewById(R.id.titre)).setText(titre);
		}
	}
	
	/**
	 * Redirige la réaction au clic d'un bouton son vers la logique de play/pause
	 * @param pV : Le bouton qui a réagi au clic. L'id de pV permet de savoir quel son démarrer.
	 */
	private void togglePlayPause(View pV) {
		// A sound that plays is stopped only to start another; a pause pauses it.
		if(player != null && player.isPlaying() && pV.getId() > 0) {
			player.stop();
		}
        // Example: the second sound button has id 2. A click plays idsSons[1] and sets its id to
        // -2; the next click pauses and restores 2; a third click creates a new player that starts
        // from the beginning.
        int id = pV.getId(); 
        
        // Id positif : démarrer la lecture ; id négatif : mettre en pause
        if(id > 0) {
            if(player != null) {
                // The previous player is released before a new one is created, so only one sound
                // is held at a time.
                player.release();
            }
            player = MediaPlayer.create(this, idsSons[id-1]);
            player.start();
            ((ImageButton)pV).setImageResource(R.drawable.btn_pause);
        } else {
        	player.pause();
        	((ImageButton)pV).setImageResource(R.drawable.btn_play);
        }
        
        // Le signe de l'id mémorise l'état du bouton
        pV.setId(-id);
	}

	@Override
	protected void onDestroy() {
		if(player != null) {
			// Releases the player when the screen goes away so its media resources are freed.
			player.release();
		}
		super.onDestroy();
	}

}
