package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

	private static void verifierActif(PopupOngletActivity popup, int actif, String titre) {
		ViewGroup onglets = (ViewGroup) popup.findViewById(R.id.layout_boutton);
		ViewGroup pages = (ViewGroup) popup.findViewById(R.id.layoutPrincipale);
		assertEquals(titre, ((TextView) popup.findViewById(R.id.titre_popup)).getText().toString());
		for (int i = 0; i < pages.getChildCount(); i++) {
			assertEquals(i == actif ? View.VISIBLE : View.GONE, pages.getChildAt(i).getVisibility());
			if (onglets.getChildCount() > 0) {
				assertEquals(i == actif ? Color.WHITE : Color.BLACK,
						((Button) onglets.getChildAt(i)).getCurrentTextColor());
			}
		}
	}

	/** Tabs: the active one ignores clicks, switching back restores the first; one page builds no tab row; close ends. */
	@Test
	public void basculeEntreOngletsEtFermeture() throws Exception {
		lancerSplash();
		PopupOngletActivity popup = Robolectric.buildActivity(InstitutionFinance.class).setup().get();
		ViewGroup onglets = (ViewGroup) popup.findViewById(R.id.layout_boutton);
		onglets.getChildAt(0).performClick();
		verifierActif(popup, 0, "Nos comptes");
		onglets.getChildAt(1).performClick();
		onglets.getChildAt(1).performClick();
		verifierActif(popup, 1, "Vos dons");
		onglets.getChildAt(0).performClick();
		verifierActif(popup, 0, "Nos comptes");

		((Domaine) Modele.getInstance(RuntimeEnvironment.getApplication()).getVosDons().getDomaines().get(0))
				.getPages().remove(1);
		PopupOngletActivity seule = Robolectric.buildActivity(InstitutionFinance.class).setup().get();
		assertEquals(View.GONE, seule.findViewById(R.id.layout_boutton_principal).getVisibility());
		assertEquals(0, ((ViewGroup) seule.findViewById(R.id.layout_boutton)).getChildCount());
		verifierActif(seule, 0, "Nos comptes");
		seule.findViewById(R.id.popup_fermer).performClick();
		assertTrue(seule.isFinishing());
	}
}
