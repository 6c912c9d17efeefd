/*
 * Shows a popup list of countries split into one section per first letter, with a floating letter
 * overlay that appears while the list scrolls. initListePopup inflates the list into the
 * non-scrolling container, groups adjacent countries by first character into the sections given to
 * SeparatedListAdapter, then posts the overlay TextView into the WindowManager. onScroll shows the
 * letter of a section header reaching the top of the list, and the shared RemoveWindow runnable
 * hides it 1.5 s later. onPause hides the overlay and onDestroy detaches it from the window
 * manager.
 */
package com.zalveza.crf.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.atomic.Pays;
import com.zalveza.crf.utils.adapters.ExAdapter;
import com.zalveza.crf.utils.adapters.SeparatedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PopupListeActivity extends AbstractPopupActivity implements
		AbsListView.OnScrollListener {

	/**
	 * One shared Runnable instance, so removeCallbacks can cancel the pending hide before a new
	 * one is posted.
	 */
	protected RemoveWindow mRemoveWindow = new RemoveWindow();

	protected WindowManager mWindowManager;
	protected SeparatedListAdapter sLA = null;
	protected TextView mDialogText = null;
	/**
	 * Letter last written to the overlay; a hidden overlay is made visible again only when the
	 * letter changes.
	 */
	protected char mPrevLetter;
	/**
	 * Gates onScroll: set true by the posted runnable and by onResume, false in onPause and
	 * onDestroy.
	 */
	protected boolean mReady = false;
	protected Handler mHandler = new Handler();
	protected boolean mShowing = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("TAG", "create");

	}


	/**
	 * Builds one row as a map under the keys title and numero; each country becomes one such map
	 * in its letter's section.
	 */
	public Map<String, ?> createObject(String title, String numero) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("title", title);
		item.put("numero", numero);
		return item;
	}


	protected void initListePopup(String titre, ArrayList<Pays> paysListe,
			AdapterView.OnItemClickListener onItemClickListener) {

		LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.agir_liste_pays,
				(LinearLayout) findViewById(R.id.layoutPrincipale_non_scrolable));

		findViewById(R.id.scrollView1).setVisibility(View.GONE);
		findViewById(R.id.layoutPrincipale_non_scrolable).setVisibility(View.VISIBLE);

		ListView hListView = (ListView) findViewById(R.id.liste_pays);
		mDialogText = (TextView) inflate.inflate(R.layout.agir_liste_position,
				null);

		mDialogText.setVisibility(View.INVISIBLE);

		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		sLA = new SeparatedListAdapter(this, R.layout.agir_list_titre);

		((TextView) findViewById(R.id.titre_popup)).setText(titre);

		// Group the countries into one section per first letter
		ArrayList<List<Map<String,?>>> sections = new ArrayList<List<Map<String,?>>>();
		ArrayList<Character> lettres = new ArrayList<Character>();
		Character lettrePrecedente = 'z';

		for (Pays pays : paysListe) {

			Character lettreCourante = pays.getNom().charAt(0);
			// A new section opens whenever the first character differs from the previous
			// country's. Example: Allemagne, Autriche, Belgique gives lettres [A, B] and sections
			// of 2 and 1 rows; an A name placed after a B name would open a second A section.
			if(lettreCourante.compareTo(lettrePrecedente) !=0){

				lettres.add(lettreCourante);
				sections.add(new LinkedList<Map<String,?>>());
				sections.get(sections.size()-1).add(createObject(pays.getNom(),pays.getNumero()));

			}
			else{
				sections.get(sections.size()-1).add(createObject(pays.getNom(),pays.getNumero()));
			}
			lettrePrecedente = lettreCourante;
		}


		for (List<Map<String,?>> section : sections) {
			ExAdapter adapt = new ExAdapter(this,R.layout.agir_list_item,section);
			// lettres and sections were appended in step, so a section's position in sections is
			// the position of its letter.
			sLA.addSection(lettres.get(sections.indexOf(section)).toString(), adapt);
		}

		hListView.setAdapter(sLA);
		hListView.setOnItemClickListener(onItemClickListener);
		hListView.setOnScrollListener(this);
		// Posted to the handler so the overlay is attached after the current message finishes;
		// with FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE, touches pass through to the list
		// underneath.
		mHandler.post(new Runnable() {
			public void run() {
				mReady = true;
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
								| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
				mWindowManager.addView(mDialogText, lp);
			}
		});

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (mReady == true) {

				// Only section headers come back from the adapter as String, so ordinary country
				// rows at the top leave the overlay unchanged.
				if(sLA.getItem(firstVisibleItem).getClass() == String.class){
					String premiereCateSurEcran = (String)sLA.getItem(firstVisibleItem);
					char firstLetter = premiereCateSurEcran.charAt(0);
					if (!mShowing && firstLetter != mPrevLetter) {
						mShowing = true;
						mDialogText.setVisibility(View.VISIBLE);
					}
					mDialogText.setText(((Character) firstLetter).toString());
					// Cancelling and reposting restarts the 1500 ms timer, so the letter stays up
					// while headers keep passing and hides 1.5 s after the last one.
					mHandler.removeCallbacks(mRemoveWindow);
					mHandler.postDelayed(mRemoveWindow, 1500);
					mPrevLetter = firstLetter; 
				}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Only hides the overlay; the view stays attached to the window manager until onDestroy.
	 */
	protected void removeWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	private final class RemoveWindow implements Runnable {
		public void run() {
			removeWindow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mReady = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hidden before mReady goes false, so the letter is not left on screen while the activity
		// is paused.
		removeWindow();
		mReady = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWindowManager.removeView(mDialogText);
		mReady = false;
	}

}
