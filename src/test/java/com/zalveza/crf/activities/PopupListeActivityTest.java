/*
 * Checks the letter shown while scrolling the country list. Five countries are built in JSON and
 * sorted into letter sections. onScroll is then called directly with a first visible row, to see
 * when the overlay text appears, which letter it shows and when it hides.
 */
package com.zalveza.crf.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.Payss;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupListeActivityTest {

	/** The letter overlay: a country row on top leaves it hidden; a header shows its letter for 1.5 s after the last change. */
	@Test
	public void laLettreAuDefilement() throws Exception {
		CRFAndroid.setApplicationLanguage("fr");
		JSONArray donnees = new JSONArray();
		for (String nom : new String[] { "Suisse", "Bulgarie", "Autriche", "Belgique", "Allemagne" }) {
			// Each country gets the number "1" followed by its name length, for example "16" for
			// Suisse.
			donnees.put(new JSONArray("[{nom:[{fr:'" + nom + "'}],num:[{fr:'1" + nom.length() + "'}]}]").get(0));
		}
		PopupListeActivity popup = Robolectric.buildActivity(PopupListeActivity.class).setup().get();
		popup.initListePopup("Pays", new Payss(donnees).getPays(), null);

		// Rows: A, Allemagne, Autriche, B, Belgique, Bulgarie, S, Suisse.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// First visible row 1 is the country Allemagne, so the overlay stays hidden.
		popup.onScroll(null, 1, 3, 8);
		assertEquals(View.INVISIBLE, popup.mDialogText.getVisibility());
		// Row 3 is the B header, which shows the overlay.
		popup.onScroll(null, 3, 3, 8);
		assertEquals(View.VISIBLE, popup.mDialogText.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Row 6 is the S header. This change restarts the 1.5 s delay, so the overlay is still
		// shown 1 s later and hidden after 0.5 s more.
		popup.onScroll(null, 6, 2, 8);
		assertEquals("S", popup.mDialogText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, popup.mDialogText.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.INVISIBLE, popup.mDialogText.getVisibility());
	}
}
