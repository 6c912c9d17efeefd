/*
 * Checks a tab popup with a single page. After a real start, the second page of the first donation
 * domain is removed from the model. InstitutionFinance then opens with no tab row, shows that
 * page's title and first view, and finishes when its close button is tapped.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.activities.institution.InstitutionFinance;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Domaine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PopupOngletActivityTest extends AppTestCase {

	/** One page builds no tab row and shows that page; close ends. */
	@Test
	public void unePageSansOngletsEtFermeture() throws Exception {
		// Only the side effect matters here: the model gets loaded, and the started intent is
		// ignored.
		lancerSplash();
		((Domaine) Modele.getInstance(RuntimeEnvironment.getApplication()).getVosDons().getDomaines().get(0))
				.getPages().remove(1);
		// Built after the page removal, so the popup sees a single page.
		PopupOngletActivity seule = Robolectric.buildActivity(InstitutionFinance.class).setup().get();
		assertEquals(View.GONE, seule.findViewById(R.id.layout_boutton_principal).getVisibility());
		// A single page creates no tab buttons at all.
		assertEquals(0, ((ViewGroup) seule.findViewById(R.id.layout_boutton)).getChildCount());
		assertEquals("Nos comptes", ((TextView) seule.findViewById(R.id.titre_popup)).getText().toString());
		assertEquals(View.VISIBLE, ((ViewGroup) seule.findViewById(R.id.layoutPrincipale)).getChildAt(0).getVisibility());
		seule.findViewById(R.id.popup_fermer).performClick();
		assertTrue(seule.isFinishing());
	}
}
