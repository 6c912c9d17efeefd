/*
 * Builds a tabbed popup from a list of Page objects: each page becomes a vertical layout of item
 * views and, when there is more than one page, gets a tab button in the button row.
 * preparerBackground scales the active and inactive tab backgrounds to one shared width, and these
 * two drawables are swapped between buttons on click. listeOnglets pairs each tab button (index 0)
 * with its page layout (index 1); onClick uses these pairs and activatedIndex to hide the current
 * page and show the clicked one. initOngletPopup has to run before any click, because onClick
 * iterates listeOnglets.
 */
package com.zalveza.crf.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.atomic.Item;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BoutonOverlayed;
import com.zalveza.crf.utils.view.BouttonCrfSimple;
import com.zalveza.crf.utils.view.ImageUrlCacheView;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.ArrayList;
import java.util.Queue;


public class PopupOngletActivity extends AbstractPopupActivity {

	/**
	 * Shared by every tab button; built by preparerBackground and swapped in onClick.
	 */
	private BitmapDrawable actifBack = null;
	private BitmapDrawable passifBack = null;

	protected ArrayList<View[]> listeOnglets = null;
	/**
	 * Starts at 0 because initOngletPopup shows page 0 with the active background.
	 */
	private int activatedIndex = 0;
	private TextView titrePopup = null;


	/**
	 * The width is computed in int arithmetic before being stored as a float: a 480 px screen with
	 * marge_5 at 5 px and 2 tabs gives (480 - 15) / 2 = 232, not 232.5. Both bitmaps get this
	 * width and the popup_onglet_hauteur height.
	 */
	private int preparerBackground(int idActive, int idDeactive, int nombreOnglets){

		Bitmap ancienneImage = genererBitmap(idActive);

		float newWidth = ((getResources().getDisplayMetrics().widthPixels-(getResources().getDimensionPixelSize(R.dimen.marge_5)*3))/nombreOnglets);
		float newHeight = getResources().getDimensionPixelSize(R.dimen.popup_onglet_hauteur);
		Bitmap scaled = Bitmap.createScaledBitmap(ancienneImage, (int) (newWidth), (int) newHeight, false);

		Canvas canvas = new Canvas(scaled);
        // The canvas only supplies the density for setTargetDensity on both drawables.
        actifBack = new BitmapDrawable(scaled);
        actifBack.setTargetDensity(canvas);

        ancienneImage = genererBitmap(idDeactive);
        scaled = Bitmap.createScaledBitmap(ancienneImage, (int) (newWidth), (int) newHeight, false);
        passifBack = new BitmapDrawable(scaled);
        passifBack.setTargetDensity(canvas);
        return (int) newWidth;
	}


	// Decodes the resource as a bitmap, or falls back to a small bitmap filled with it as a color
	private Bitmap genererBitmap(int idDrawable){
		Bitmap bitmapGeneree = null; 
		try{
			bitmapGeneree = BitmapFactory.decodeResource(getResources(),idDrawable);
		}
		catch(Exception e){
		}
		// A 5x5 bitmap is enough, since preparerBackground stretches it to the full tab size
		// afterwards.
		if(bitmapGeneree == null){
			bitmapGeneree = Bitmap.createBitmap(5,5, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmapGeneree);
			canvas.drawColor(getResources().getColor(idDrawable));
		}

		return bitmapGeneree;
	}


	/**
	 * Returns the position of the pair whose button is v, or -1 when v is not a tab button, such
	 * as an item button.
	 */
	private int getIndexClicked(View v){

		for (View[] views : listeOnglets) {
			if(views[0] == v){
				return listeOnglets.indexOf(views); 

			}
		}
		return -1;
	}


	protected ArrayList<View[]> initOngletPopup(ArrayList<Page> listePage, View.OnClickListener listener, Queue<Intent> intents, int idBtn){
		return initOngletPopup(listePage, listener, intents, R.color.agir_logo, R.drawable.institution_btn_lisere, idBtn);
	}

	/**
	 * idActif and idDesactive may name bitmaps or colors (see genererBitmap). intents are consumed
	 * one per button item, in page and item order. The returned list is also stored in the field
	 * that onClick reads.
	 */
	protected ArrayList<View[]> initOngletPopup(ArrayList<Page> listePage, View.OnClickListener listener, Queue<Intent> intents, int idActif, int idDesactive, int idBtn){

		RelativeLayout layoutCadre = (RelativeLayout) findViewById(R.id.layout_cadre);
		LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.institution_finance, layoutCadre);

        TableRow layoutButtonRow= (TableRow) findViewById(R.id.layout_boutton);
        LinearLayout layoutPrincipal = (LinearLayout) findViewById(R.id.layoutPrincipale);

        titrePopup = (TextView) findViewById(R.id.titre_popup);


        ArrayList<View[]> listeOnglets = new ArrayList<View[]>();
        int nbrOnglets;
        // An empty page list still counts as one tab, so the width division in preparerBackground
        // never divides by zero.
        if(listePage.size() == 0){
        	nbrOnglets =1;
        }
        else{
        	nbrOnglets = listePage.size();
        }
        preparerBackground(idActif, idDesactive, nbrOnglets);

        // Reserves bottom padding equal to the tab height whenever the page count is not exactly
        // 1.
        if(listePage.size() != 1){
        	layoutPrincipal.setPadding(0, 0, 0, passifBack.getIntrinsicHeight());
        }

        for (Page page : listePage) {	

        	View[] onglets = new View[2];

        	LinearLayout layoutPage = new LinearLayout(getBaseContext());
        	layoutPage.setOrientation(LinearLayout.VERTICAL);

        	// Page 0 starts visible with the active tab; every later page starts GONE with a
        	// passive tab.
        	int indexPage = listePage.indexOf(page);

        	switch(indexPage){

        		case 0: 

					titrePopup.setText(page.getTitre());

        			// A single page gets no tab at all, and the whole button table is hidden.
        			if(listePage.size() != 1){
        				Button nouvelOngletActive = new BoutonOverlayed(this);

    					nouvelOngletActive.setBackgroundDrawable(actifBack);
    					nouvelOngletActive.setTextColor(Color.WHITE);
    					nouvelOngletActive.setTextSize(11);

    					layoutButtonRow.addView(nouvelOngletActive);

        			}
        			else{

        				findViewById(R.id.layout_boutton_principal).setVisibility(View.GONE);
        			}

        			break;

        		default:
        			layoutPage.setVisibility(View.GONE);
        			Button nouvelOnglet = new BoutonOverlayed(this);

        			nouvelOnglet.setBackgroundDrawable(passifBack);
					nouvelOnglet.setTextColor(Color.BLACK);
					nouvelOnglet.setTextSize(11);

					layoutButtonRow.addView(nouvelOnglet);

					break;

        	}

        	// getChildAt(indexPage) works because each page adds exactly one button, in order, so
        	// child n is page n's tab. With a single page, onglets stays two nulls.
        	if(listePage.size() != 1){
				((Button) layoutButtonRow.getChildAt(indexPage)).setText(page.getTitre());
				((Button) layoutButtonRow.getChildAt(indexPage)).setOnClickListener(this);
				onglets[0] = layoutButtonRow.getChildAt(indexPage);
				onglets[1] = layoutPage;
			}

        	// Counts every item, including types that add no view; it is only used to tell whether
        	// a button is the page's first item.
        	int i = 0;

			for (Item item : page.getItems()) {

				View nouvelElement = null;
				// Text at 15 sp, image, button, bold title at 20 sp. Any other type adds no view but
				// still advances i.
				switch (item.getType()) {
				case TYPE_TEXTE:

					nouvelElement = new TextViewCustomFont(getBaseContext());
					((TextView) nouvelElement).setText(item.getTexte()); 
					((TextView) nouvelElement).setTextSize(15);
					((TextView) nouvelElement).setTextColor(Color.BLACK);

					break;

				case TYPE_IMAGE:

					nouvelElement = new ImageUrlCacheView(this);
					((ImageUrlCacheView) nouvelElement).getImg(item.getImage());
					break;

				case TYPE_BOUTON:

					Log.d("debug", "On passe ! ");

					if(i==0){
					Log.d("debug", "On passe le if ! ");
						LinearLayout layoutParent = (LinearLayout) findViewById(R.id.rl_parent_relative);
						layoutParent.setGravity(Gravity.CENTER);
					}

					Intent intent = null;
					// Each button item takes the next intent from the queue and attaches its own
					// pages under PAGES.
					if(intents != null){
						 intent = intents.poll();
						 intent.putExtra(PAGES, item.getPages());
					}

					nouvelElement =  new BouttonCrfSimple(getBaseContext(), idBtn, -1, item.getTexte(), item.getBouton(), intent);

					// Item buttons get the caller's listener, while tab buttons use this
					// activity's onClick.
					nouvelElement.setOnClickListener(listener);

					break;

				case TYPE_TITRE:

					nouvelElement = new TextViewCustomFont(getBaseContext());
					((TextView) nouvelElement).setText(item.getTexte());
					((TextView) nouvelElement).setTextSize(20);
					((TextView) nouvelElement).setTextColor(Color.BLACK);
					((TextView) nouvelElement).setTypeface(((TextView) nouvelElement).getTypeface(), Typeface.BOLD);
					break;

				}

				if(nouvelElement != null){
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.marge_5);
					layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.marge_10);
					layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.marge_5);
					layoutParams.topMargin = (int) getResources().getDimension(R.dimen.marge_5);

					nouvelElement.setLayoutParams(layoutParams);

					layoutPage.addView(nouvelElement);
				}
				i++;

			}

			// Page layouts are added in page order, so their order matches the tab buttons.
			layoutPrincipal.addView(layoutPage);

			listeOnglets.add(onglets);
		}

        this.listeOnglets = listeOnglets;

        return listeOnglets;
	}


	/**
	 * Example: tab 0 is active and tab 2 is clicked. Page 0 becomes GONE and button 0 turns
	 * passive and black; page 2 becomes VISIBLE, button 2 turns active and white, the title takes
	 * its text, and activatedIndex becomes 2.
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);

		for (View[] views : listeOnglets) {
			int indexClicked = getIndexClicked(v);
			if(views[0] == v && indexClicked != activatedIndex){

				View[] viewOld = listeOnglets.get(activatedIndex);
				viewOld[1].setVisibility(View.GONE);

				((Button)viewOld[0]).setBackgroundDrawable(passifBack);
				((Button)viewOld[0]).setTextColor(Color.BLACK);

				views[1].setVisibility(View.VISIBLE);
				titrePopup.setText(((Button)v).getText());
				((Button)v).setBackgroundDrawable(actifBack);
				((Button)v).setTextColor(Color.WHITE);

				activatedIndex = indexClicked;

				// Resets the scroll so the newly shown page starts at its top.
				findViewById(R.id.scrollView1).scrollTo(0, 0);

				return;
			}

		}

		// Reached only when v is not a tab or is the tab already active.
		TableLayout layoutTable = (TableLayout)findViewById(R.id.layout_boutton_principal);
		layoutTable.setStretchAllColumns(true);


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

}
