/*
 * Builds a popup screen from a Page: a title, then one view per item (text, image, button or
 * heading), stacked in the popup layout. Subclasses call genererContenu after super.onCreate,
 * because it looks up views that exist only once the layout is set here. A receiver for
 * ACTION_USER_PRESENT posts a message to deverouilleEcranHandler. The handler starts a Timer, and
 * 1200 ms later the TimerTask posts a second message that hides and reshows the header. The close
 * button finishes the activity.
 */
package com.zalveza.crf.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.google.android.maps.MapActivity;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.atomic.Item;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfAppeler;
import com.zalveza.crf.utils.view.BouttonCrfSimple;
import com.zalveza.crf.utils.view.ImageUrlCacheView;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractPopupActivity extends MapActivity implements
		OnClickListener {
	private static final String TAG = "AbstractPopupActivity";

	public static final String PAGES = "Pages";

	public static final String NOM_PAYS = "NomPays";

	public static final String ID_BTN_DRAWABLE = "id_btn_drawable";

	/**
	 * The TYPE_ constants are matched against Item.getType() in genererContenu's switch; an item
	 * with any other type value produces no view.
	 */
	public static final int TYPE_TEXTE = 0;

	public static final int TYPE_IMAGE = 1;

	public static final int TYPE_BOUTON = 2;

	public static final int TYPE_TITRE = 3;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	BroadcastReceiver mReceiver;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call here or in genererContenu, or those
		// lookups return null.
		this.setContentView(R.layout.popup);
		this.findViewById(R.id.popup_fermer).setOnClickListener(this);
		CRFAndroid app = ((CRFAndroid) getApplication());
		((Button) this.findViewById(R.id.popup_fermer))
				.setText(app.getTextFromJson(41));
		IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		// Runs on the main thread and only forwards the event, so the view work happens later
		// through the handler.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
					deverouilleEcranHandler
							.sendEmptyMessage(TIMER_ON_DELAI);
				}
			}
		};
		this.registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	/**
	 * Passes WRAP_CONTENT as hauteurImages. WRAP_CONTENT is negative, so the "> 0" check below
	 * fails and images keep their default scaling.
	 */
	protected void genererContenu(Page page,
			OnClickListener onClickListener, Queue<Intent> intents,
			Queue<String> phones, int idBGCircle) {
		this.genererContenu(page, onClickListener, intents, phones, idBGCircle,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Items are added in list order. Call buttons take phones from the phones queue and other
	 * buttons take intents from the intents queue, each in queue order, so the queues must line up
	 * with the buttons. Example: a page with two simple buttons and intents [A, B] gives A to the
	 * first button and B to the second.
	 */
	protected void genererContenu(Page page,
			OnClickListener onClickListener, Queue<Intent> intents,
			Queue<String> phones, int idBGCircle, int hauteurImages) {

		String nomPays = this.getIntent().getStringExtra(NOM_PAYS);
		LinearLayout layoutPrincipal = (LinearLayout) this
				.findViewById(R.id.layoutPrincipale);
		final TextView titrePopup = (TextView) findViewById(R.id.titre_popup);
		titrePopup.setText(page.getTitre());
		for (int i = 0; i < page.getItems().size(); i++) {
			Item item = page.getItems().get(i);
			final View nouvelElement;
			// By default each view is full width, sized to its content in height, with side and
			// bottom margins; the image branches may replace this.
			LayoutParams layoutParams = genererParams(LayoutParams.WRAP_CONTENT);

			switch (item.getType()) {
			case TYPE_TEXTE:
				nouvelElement = new TextViewCustomFont(this);
				((TextView) nouvelElement).setTextSize(15f);
				((TextView) nouvelElement).setTextColor(Color.BLACK);
				String texte = item.getTexte();
				// Only the first item, and only when it is a text item and the launching intent
				// carried NOM_PAYS. Example: "Bienvenue\n" with "Luxembourg" becomes "Bienvenue
				// Luxembourg", since line breaks are removed first.
				if (nomPays != null && i == 0) {
					texte = texte.replaceAll("\n", "");
					texte = texte + " " + nomPays;
				}
				((TextView) nouvelElement).setText(texte);
				break;

			case TYPE_IMAGE:
				nouvelElement = new ImageUrlCacheView(this);
				// A positive height comes only from the six-argument call, as PopupImagesCentrees
				// does.
				if (hauteurImages > 0) {
					// ne pas scaler les images, mais les afficher entieres
					((ImageUrlCacheView) nouvelElement).aspectFill = false;
					((ImageUrlCacheView) nouvelElement)
							.setScaleType(ImageView.ScaleType.FIT_CENTER);
					layoutParams = genererParams(hauteurImages);
				}
				// These known file names are loaded from local storage with a fixed height of 450
				// px (200 for the logo), overriding hauteurImages. Any other name goes through
				// getImg.
				if (item.getImage().equals("mission_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
							.getImageFromLocalStorage("mission_fds",
									this);
					((ImageUrlCacheView) nouvelElement)
							.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(450);
				} else if (item.getImage().equals("sante_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
							.getImageFromLocalStorage("sante_fds",
									this);
					((ImageUrlCacheView) nouvelElement)
							.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(450);
				} else if (item.getImage().equals("jeunesse_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
							.getImageFromLocalStorage("jeunesse_fds",
									this);
					((ImageUrlCacheView) nouvelElement)
							.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(450);
				} else if (item.getImage().equals("humanitaire_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
							.getImageFromLocalStorage("humanitaire_fds",
									this);
					((ImageUrlCacheView) nouvelElement)
							.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(450);
				} else if (item.getImage().equals("social_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
					.getImageFromLocalStorage("social_fds",
							this);
					((ImageUrlCacheView) nouvelElement)
					.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(450);
				}  else if (item.getImage().equals("lalux_logo_fds.png")) {
					((ImageUrlCacheView) nouvelElement)
					.getImageFromLocalStorage("lalux_logo_fds",
							this);
					((ImageUrlCacheView) nouvelElement)
					.setScaleType(ScaleType.FIT_CENTER);
					layoutParams = genererParams(200);
				} else {
					((ImageUrlCacheView) nouvelElement).getImg(item.getImage());
					Log.i(TAG, "item.getImage() --> " + item.getImage());
				}
				break;

			case TYPE_BOUTON:
				// A call button needs both a button name equal to BOUTON_APPELER, ignoring case,
				// and a non-null phones queue; otherwise the item becomes a simple button.
				if (item.getBouton().equalsIgnoreCase(Item.BOUTON_APPELER)
						&& phones != null) {
					nouvelElement = new BouttonCrfAppeler(this, -1,
							phones.poll(), item.getBouton(), null);
					nouvelElement.setOnClickListener(onClickListener);
				} else {
					Intent intent = null;
					// With no intents queue the simple button gets a null intent. Otherwise the
					// item's pages are attached under PAGES, so the target activity can read them
					// back the way the popups here read their Page.
					if (intents != null) {
						intent = intents.poll();
						intent.putExtra(PAGES, item.getPages());
					}
					nouvelElement = new BouttonCrfSimple(
							this,
							idBGCircle,
							-1,
							item.getTexte(),
							item.getBouton(),
							intent);
				}

				// PopupGenerique passes null here; PopupImagesCentrees passes the activity, whose
				// onClick reacts only to popup_fermer.
				nouvelElement.setOnClickListener(onClickListener);

				break;

			case TYPE_TITRE:
				nouvelElement = new TextViewCustomFont(this);
				((TextView) nouvelElement).setText(item.getTexte());
				((TextView) nouvelElement).setTextColor(Color.BLACK);
				((TextView) nouvelElement).setTextSize(20f);
				((TextView) nouvelElement).setTypeface(null, Typeface.BOLD);
				break;

			default:
				nouvelElement = null;
				break;
			}

			if (nouvelElement != null) {
				Log.d(null, "H = " + layoutParams.height);
				layoutPrincipal.addView(nouvelElement, layoutParams);
			}
		}
	}

	/**
	 * No top margin is set, so consecutive items are spaced by their bottom margins of marge_12
	 * only.
	 */
	private LayoutParams genererParams(int hauteur) {
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, hauteur);
		int marge = this.getResources().getDimensionPixelSize(
				R.dimen.marge_12);
		lp.leftMargin = marge;
		lp.bottomMargin = marge;
		lp.rightMargin = marge;
		return lp;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * The handler is created with the activity on the main thread, so messages sent from the Timer
	 * thread are handled where views may be touched.
	 */
	public final Handler deverouilleEcranHandler = new Handler() {
		public void handleMessage(Message pMsg) {
			switch (pMsg.what) {
			/*gerer le delai nescessaire par le timer */
			case TIMER_ON_DELAI: {
				Timer timerDelai = new Timer();
				TimerTask rafraichirEnteteTask = new RafraichirEntete();
				timerDelai.schedule(rafraichirEnteteTask,
						TEMPS_DELAI_REFRESH);
				break;
			}
			// Setting GONE then VISIBLE on the header forces it to be laid out and drawn again
			// after the screen is unlocked.
			case TIMER_PERMET_REFRESH: {
				/* recharger le layout */
				RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.entete);
				relLayout.setVisibility(View.GONE);
				relLayout.setVisibility(View.VISIBLE);
				break;
			}
			}
		}
	};

	/** Delai avant d'afficher */
	private static final int TEMPS_DELAI_REFRESH = 1200;
	/* On declare les differents messages a envoyer */
	private static final int TIMER_PERMET_REFRESH = 1;
	private static final int TIMER_ON_DELAI = 0;

	/**
	 * Runs on the Timer's own thread, so it cannot touch views and only posts a message back to
	 * the handler.
	 */
	private class RafraichirEntete extends TimerTask {
		@Override
		public void run() {
			deverouilleEcranHandler.sendEmptyMessage(TIMER_PERMET_REFRESH);
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() ==  R.id.popup_fermer){
			this.finish();
		}
	}
}
