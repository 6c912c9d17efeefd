/*
 * Drives the institution screens by clicking buttons and following the activity each click starts,
 * then checks the titles of the popups that open. cliquer chains a click, a main-looper flush and
 * the opening of the next started intent, so each navigation step returns the screen it reached;
 * titre reads the popup's title view. The first test walks from home to the institution screen,
 * through its popups and the domain list, and on to the training page. The second builds the
 * finance screen directly and checks its tab switching and its donate button.
 */
package com.zalveza.crf.activities.institution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.activities.donner.DonnerMaintenant;
import com.zalveza.crf.activities.seformer.SeFormer;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstitutionTest extends AppTestCase {

	/**
	 * The returned type is whatever the caller assigns to, so a screen of the wrong class fails
	 * with a ClassCastException at the assignment. Idling the main looper first lets handlers that
	 * post work start their activity before the intent is read. getNextStartedActivity removes the
	 * intent it returns, so each click must be followed by exactly one read.
	 */
	private <T extends Activity> T cliquer(Activity ecran, View bouton) throws Exception {
		bouton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ouvrir(shadowOf(ecran).getNextStartedActivity());
	}

	private static String titre(Activity popup) {
		return ((TextView) popup.findViewById(R.id.titre_popup)).getText().toString();
	}

	/** History (bundled image), domains (index 3 opens the training), transparency and credits. */
	@Test
	public void institutionOuvreSesPopups() throws Exception {
		Activity accueil = ouvrir(lancerSplash());
		Institution institution = cliquer(accueil, accueil.findViewById(R.id.accueil_btn_info));

		PopupGenerique histoire = cliquer(institution, institution.findViewById(R.id.institution_btn_histoire));
		assertEquals("Notre histoire", titre(histoire));
		// The history image is expected as the first child of the popup's main layout, and the
		// shadow reports the drawable resource it was created from.
		ImageView image = (ImageView) ((ViewGroup) histoire.findViewById(R.id.layoutPrincipale)).getChildAt(0);
		assertEquals(R.drawable.mission_fds, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("Nos comptes", titre(cliquer(institution, institution.findViewById(R.id.institution_btn_transparence))));
		assertEquals("Mentions légales", titre(cliquer(institution, institution.findViewById(R.id.institution_btn_credits))));

		InstitutionDomaines domaines = cliquer(institution, institution.findViewById(R.id.institution_btn_domaines));
		// Domain buttons are found by an id equal to their index. Id 0 is the first domain; id 3
		// opens the training screen instead of a generic popup.
		assertEquals("Santé", titre(cliquer(domaines, domaines.findViewById(0))));
		InstitutionFormation formation = cliquer(domaines, domaines.findViewById(3));
		assertEquals("Formation", titre(formation));
		ViewGroup contenu = (ViewGroup) formation.findViewById(R.id.layoutPrincipale);
		// The last child of the training content is the button leading to SeFormer, and clicking
		// it also finishes the training screen.
		assertEquals(SeFormer.class, cliquer(formation, contenu.getChildAt(contenu.getChildCount() - 1)).getClass());
		assertTrue(formation.isFinishing());
	}

	/** One tab per page of vosdons domain 0; a tab shows its page and title; buttons open DonnerMaintenant. */
	@Test
	public void financeOngletsEtDon() throws Exception {
		lancerSplash();
		// The splash runs first, then the finance screen is built directly instead of being
		// reached by clicks.
		InstitutionFinance finance = Robolectric.buildActivity(InstitutionFinance.class).setup().get();
		ViewGroup onglets = (ViewGroup) finance.findViewById(R.id.layout_boutton);
		ViewGroup pages = (ViewGroup) finance.findViewById(R.id.layoutPrincipale);
		// There are two tabs and the first page starts shown: page 1 is hidden and the title is
		// the first tab's.
		assertEquals(2, onglets.getChildCount());
		assertEquals("Nos comptes", titre(finance));
		assertEquals(View.GONE, pages.getChildAt(1).getVisibility());

		// Clicking the second tab swaps which page is visible, and the title changes with it.
		onglets.getChildAt(1).performClick();
		assertEquals("Vos dons", titre(finance));
		assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());

		ViewGroup page = (ViewGroup) pages.getChildAt(1);
		// The donate button is the last child of the visible page. Clicking it both starts
		// DonnerMaintenant and sets RESULT_OK on the finance screen.
		BouttonCrfSimple don = (BouttonCrfSimple) page.getChildAt(page.getChildCount() - 1);
		assertEquals("Faire un don", don.getText().toString());
		don.performClick();
		Intent suivant = shadowOf(finance).getNextStartedActivity();
		assertEquals(DonnerMaintenant.class.getName(), suivant.getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(finance).getResultCode());
	}
}
