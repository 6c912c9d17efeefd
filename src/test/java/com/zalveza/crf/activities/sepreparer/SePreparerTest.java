/*
 * Walks the preparedness menu, reached from the home screen in emergency mode, through its
 * headings. It checks the titles, hidden buttons and intents of the pages each heading opens. clic
 * clicks and returns the intent that was started, ouvrir turns that intent into a screen, and
 * bouton reads a menu label, or null when the button is hidden. clic is package-visible because
 * TemplateCatakitTest uses it to reach the kit game. The sound test registers fake media so the
 * shadow players have a duration, and collects every MediaPlayer created to check its state.
 */
package com.zalveza.crf.activities.sepreparer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.AccueilTest;
import com.zalveza.crf.metiers.atomic.CataObjet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SePreparerTest extends AppTestCase {

	/**
	 * Ids of the first five menu buttons in order, so a loop index maps directly to a button.
	 */
	private static final int[] BOUTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};

	/** Clicks a button and gives the intent it sends. */
	static Intent clic(Activity ecran, int id) {
		ecran.findViewById(id).performClick();
		// The intent is read right after the click without idling the looper, so only activities
		// started directly in the click handler are seen.
		return shadowOf(ecran).getNextStartedActivity();
	}

	/** A menu button's title, null when hidden. */
	private static String bouton(Activity ecran, int id) {
		LinearLayout bouton = ecran.findViewById(id);
		// The label is the layout's second child. Any visibility other than VISIBLE gives null,
		// which the tests use to check that unused slots are hidden.
		return bouton.getVisibility() == View.VISIBLE ? ((TextView) bouton.getChildAt(1)).getText().toString() : null;
	}

	/** From the emergency home, whose risk-management button opens it. */
	private SePreparer menu() throws Exception {
		// The emergency flag on the test server makes the home info button lead to SePreparer;
		// InstitutionTest, without the flag, reaches Institution from the same button.
		server.setUrgence(true);
		return ouvrir(clic(ouvrir(lancerSplash()), R.id.accueil_btn_info));
	}

	/** The five headings, basic needs and their popups, the risks' tabbed pages, the kit's four categories. */
	@Test
	public void cinqRubriquesOuvrentLeursPages() throws Exception {
		SePreparer menu = menu();
		assertEquals("Besoins fondamentaux", bouton(menu, R.id.btn1));
		assertEquals("Kit catastrophe", bouton(menu, R.id.btn5));
		assertEquals(null, bouton(menu, R.id.btn6));

		BesoinsFondamentaux besoins = ouvrir(clic(menu, R.id.btn1));
		PopupSePreparer popup = null;
		// Opens the first four basic-need popups in turn. Only the last one, the fourth, is
		// checked afterwards.
		for (int i = 0; i < 4; i++) {
			popup = ouvrir(clic(besoins, BOUTONS[i]));
		}
		assertEquals("Hygiène", ((TextView) popup.findViewById(R.id.titre_popup)).getText().toString());

		CataNature nature = ouvrir(clic(menu, R.id.btn3));
		assertEquals("Feu de forêt", bouton(nature, R.id.btn6));
		OngletsSePreparer feu = ouvrir(clic(nature, R.id.btn6));
		assertEquals("Feu de forêt", ((TextView) feu.findViewById(R.id.titre)).getText().toString());
		assertEquals("Pendant et après", ((Button) feu.findViewById(R.id.onglet_droite)).getText().toString());

		CataTechno techno = ouvrir(clic(menu, R.id.btn4));
		assertEquals(null, bouton(techno, R.id.btn3));
		OngletsSePreparer chimique = ouvrir(clic(techno, R.id.btn2));
		assertEquals("Accident chimique", ((TextView) chimique.findViewById(R.id.titre)).getText().toString());

		Catakit kit = ouvrir(clic(menu, R.id.btn5));
		assertEquals("Kit catastrophe", ((TextView) kit.findViewById(R.id.titre)).getText().toString());
		assertEquals("Vous soigner", bouton(kit, R.id.btn1));
		// Waits until this button's kit image has been requested from the server before checking
		// the other buttons.
		AccueilTest.attendreAppel("/crl/img/ck_soigner.png");
		assertEquals(null, bouton(kit, R.id.btn4));
		assertEquals("Vous alimenter", bouton(kit, R.id.btn5));
		// The category travels in the intent under TemplateCatakit.CATEGORIE; the default of -1
		// would mean the extra is missing.
		assertEquals(CataObjet.getCATAKIT_VOUSALIMENTER(), clic(kit, R.id.btn5).getIntExtra(TemplateCatakit.CATEGORIE, -1));
	}

	/** The alert's two tabs, each sound's button plays it, a second tap stops it; a player is released once done with. */
	@Test
	public void alerteJoueEtArreteSesDeuxSons() throws Exception {
		String paquet = RuntimeEnvironment.getApplication().getPackageName();
		// Each raw sound is registered under its android.resource URI with a 3000 ms duration, so
		// the shadow player can prepare and play it.
		for (int son : new int[] {R.raw.debut_alerte, R.raw.fin_alerte}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + paquet + "/" + son),
					new ShadowMediaPlayer.MediaInfo(3000, 0));
		}
		List<MediaPlayer> lecteurs = new ArrayList<>();
		// Players are collected in creation order: index 0 is the first sound played, index 1 the
		// second.
		ShadowMediaPlayer.setCreateListener((lecteur, ombre) -> lecteurs.add(lecteur));

		// The alert screen is built from the intent the menu's second button sends, and the
		// controller is kept so the test can later drive its lifecycle.
		ActivityController<OngletsSePreparer> controleur = Robolectric.buildActivity(OngletsSePreparer.class, clic(menu(), R.id.btn2)).setup();
		OngletsSePreparer alerte = controleur.get();
		assertEquals("Les signaux", ((Button) alerte.findViewById(R.id.onglet_gauche)).getText().toString());
		// The two sound buttons carry the plain ids 1 and 2.
		View debut = alerte.findViewById(1);
		View fin = alerte.findViewById(2);

		debut.performClick();
		assertTrue(lecteurs.get(0).isPlaying());
		assertEquals(R.raw.debut_alerte, shadowOf(lecteurs.get(0)).getSourceResId());
		// A second tap stops the player. Starting the other sound afterwards leaves the first
		// player in END, meaning it was released.
		debut.performClick();
		assertFalse(lecteurs.get(0).isPlaying());
		fin.performClick();
		assertEquals(R.raw.fin_alerte, shadowOf(lecteurs.get(1)).getSourceResId());
		assertTrue(lecteurs.get(1).isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lecteurs.get(0)).getState());

		// The right tab replaces the content with its own page, whose first child is the shelter
		// instruction.
		alerte.findViewById(R.id.onglet_droite).performClick();
		LinearLayout contenu = alerte.findViewById(R.id.ll_contenant);
		assertEquals("Rentrez dans un bâtiment, fermez portes et fenêtres.",
				((TextView) contenu.getChildAt(0)).getText().toString());
		// Destroying the screen must also release the player still in use.
		controleur.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lecteurs.get(1)).getState());
	}
}
