/*
 * Checks how a popup screen turns a page's items into views: text items become text views, and
 * button items become call buttons or plain buttons. The helper builds a six-item page from JSON,
 * opens a list popup for a country name, and has it generate content from queues of intents and
 * phone numbers. The test then checks which queue each button took from, in order, and what
 * happens when the country and queues are null.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfAppeler;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractPopupActivityTest {

	/** A country sheet: text, call, button with a page, call, button, text. */
	private static ViewGroup generer(String nomPays, Queue<Intent> intents, Queue<String> phones)
			throws Exception {
		String items = "";
		// Each row holds the type, the French text and the button name; type 0 rows have no
		// button.
		String[][] defs = { { "0", "Pays choisi :@@", "" }, { "2", "Appeler", "boutonAppeler" },
				{ "2", "Localiser", "boutonPopup" }, { "2", "Appeler", "boutonAppeler" },
				{ "2", "Liste", "boutonListePays" }, { "0", "Fin", "" } };
		for (int i = 0; i < defs.length; i++) {
			// Produces items such as
			// {numero:1,type:2,texte:[{fr:'Appeler'}],bouton:'boutonAppeler',pages:[]}; only item
			// 2 gets a page, titled Carte. Every item starts with a comma, which substring(1)
			// drops.
			items += ",{numero:" + i + ",type:" + defs[i][0] + ",texte:[{fr:'" + defs[i][1] + "'}],bouton:'"
					+ defs[i][2] + "',pages:[" + (i == 2 ? "{numero:0,titre:[{fr:'Carte'}],items:[]}" : "") + "]}";
		}
		Page page = new Page(new JSONObject("{titre:[{fr:'Urgence'}],items:[" + items.substring(1) + "]}"));
		Intent hote = new Intent(RuntimeEnvironment.getApplication(), PopupListeActivity.class)
				.putExtra(AbstractPopupActivity.NOM_PAYS, nomPays);
		PopupListeActivity popup = Robolectric.buildActivity(PopupListeActivity.class, hote).setup().get();
		popup.genererContenu(page, popup, intents, phones, R.drawable.agir_btn_rouge);
		// The page title must reach the popup title before the content is checked.
		assertEquals("Urgence", ((TextView) popup.findViewById(R.id.titre_popup)).getText().toString());
		return (ViewGroup) popup.findViewById(R.id.layoutPrincipale);
	}

	/** Call buttons take the numbers, other buttons the intents (with the item's pages), in order. */
	@Test
	public void lesBoutonsPrennentNumerosEtIntentsDansLOrdre() throws Exception {
		CRFAndroid.setApplicationLanguage("fr");
		Intent un = new Intent("un");
		Intent deux = new Intent("deux");
		Queue<Intent> intents = new LinkedList<Intent>(Arrays.asList(un, deux));
		Queue<String> phones = new LinkedList<String>(Arrays.asList("112", "911"));
		ViewGroup corps = generer("Canada", intents, phones);

		assertEquals(6, corps.getChildCount());
		// With country Canada, the @@ in "Pays choisi :@@" becomes " Canada"; with no country it
		// becomes a line break, as the second half checks.
		assertEquals("Pays choisi : Canada", ((TextView) corps.getChildAt(0)).getText().toString());
		assertEquals("112", ((BouttonCrfAppeler) corps.getChildAt(1)).getNumeroAContacter());
		// The Localiser button takes the first intent, and that intent also receives the item's
		// pages under PAGES.
		assertSame(un, ((BouttonCrfSimple) corps.getChildAt(2)).getParam());
		ArrayList<?> pages = (ArrayList<?>) un.getSerializableExtra(AbstractPopupActivity.PAGES);
		assertEquals("Carte", ((Page) pages.get(0)).getTitre());
		assertEquals("911", ((BouttonCrfAppeler) corps.getChildAt(3)).getNumeroAContacter());
		assertSame(deux, ((BouttonCrfSimple) corps.getChildAt(4)).getParam());
		assertEquals("Fin", ((TextView) corps.getChildAt(5)).getText().toString());
		// The four buttons together used both intents and both numbers, leaving both queues empty.
		assertTrue(intents.isEmpty() && phones.isEmpty());

		// No queues and no country: plain buttons without intent, first text as it is.
		corps = generer(null, null, null);
		assertEquals("Pays choisi :\n", ((TextView) corps.getChildAt(0)).getText().toString());
		// Without queues, even the Appeler items become plain buttons with no parameter.
		for (int i = 1; i <= 4; i++) {
			assertFalse(corps.getChildAt(i) instanceof BouttonCrfAppeler);
			assertNull(((BouttonCrfSimple) corps.getChildAt(i)).getParam());
		}
	}
}
