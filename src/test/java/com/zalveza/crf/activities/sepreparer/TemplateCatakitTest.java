/*
 * Exercises the disaster-kit drag game. A category screen shows a circular gallery of objects, and
 * dropping the selected object at the bottom of the screen marks it right or wrong and updates the
 * found/total counter. The helpers reach the game from Catakit through a button, select a gallery
 * position and read the object's name, and build a down-move-up drag from MotionEvents. The tests
 * play a whole category through to the closing dialog, swipe the gallery on a small hdpi screen
 * while stepping the clock frame by frame, and load a made-up kit to check decoy filling and the
 * wrap-around copies.
 */
package com.zalveza.crf.activities.sepreparer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.metiers.CataKit;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.CataObjet;
import com.zalveza.crf.utils.view.CatakitGalerie;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public class TemplateCatakitTest extends AppTestCase {

	/**
	 * Opens Catakit directly rather than through the menu, then opens the category game its button
	 * leads to.
	 */
	private TemplateCatakit jeu(int bouton) throws Exception {
		Catakit kit = ouvrir(new Intent(RuntimeEnvironment.getApplication(), Catakit.class));
		return ouvrir(SePreparerTest.clic(kit, bouton));
	}

	/** Scrolls the gallery to a position, gives the object's name. */
	private static String choisir(TemplateCatakit jeu, int position) {
		((CatakitGalerie) jeu.findViewById(R.id.galerie)).setSelection(position, false);
		// Flushing posted work lets the selection update the name view before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return texte(jeu, R.id.cataobjet_nom);
	}

	private static String texte(TemplateCatakit jeu, int id) {
		return ((TextView) jeu.findViewById(id)).getText().toString();
	}

	/** Drags the selected object from the gallery to the bottom of the screen. */
	private static void deposer(TemplateCatakit jeu) {
		CatakitGalerie galerie = jeu.findViewById(R.id.galerie);
		View image = galerie.getSelectedView();
		int[] origine = new int[2];
		galerie.getLocationInWindow(origine);
		// The touch lands three quarters of the way across and down the selected view, in window
		// coordinates: the gallery's origin plus the child's offset. This keeps it on the selected
		// object rather than a neighbour.
		float x = origine[0] + image.getLeft() + image.getWidth() * 3 / 4f;
		// The drop point is 5 px above the display's bottom edge.
		float bas = jeu.getResources().getDisplayMetrics().heightPixels - 5;
		long t = SystemClock.uptimeMillis();
		jeu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, origine[1] + image.getTop() + image.getHeight() * 3 / 4f, 0));
		// All three events share one down time, so they form a single gesture, with the move and
		// up events 50 and 100 ms later.
		jeu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, bas, 0));
		jeu.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bas, 0));
	}

	/** 23 objects, a wrong drop ticks KO, a right one ticks OK and counts, all found asks to go back. */
	@Test
	public void glisserLesObjetsDeLaCategorie() throws Exception {
		lancerSplash();
		TemplateCatakit jeu = jeu(R.id.btn1);
		assertEquals("Vous soigner", texte(jeu, R.id.titre));
		// The adapter has 27 entries: the 23 objects plus two copies at each end for wrapping, so
		// the real objects sit at positions 2 to 24.
		assertEquals(23 + 4, ((CatakitGalerie) jeu.findViewById(R.id.galerie)).getAdapter().getCount());
		Set<String> bons = new HashSet<>();
		// The right answers are read from the model rather than fixed: every object whose category
		// equals the "vous soigner" constant.
		for (CataObjet objet : Modele.getInstance(jeu).getCataKit().getObjets()) {
			if (objet.getCategorie() == CataObjet.getCATAKIT_VOUSSOIGNER()) {
				bons.add(objet.getNom());
			}
		}
		// The counter starts at 0 out of 5, the number of right objects in this category.
		assertEquals("0/5", texte(jeu, R.id.cpt_obj));

		// Finds the first real position holding an object outside the category, to make a wrong
		// drop.
		int position = 2;
		while (bons.contains(choisir(jeu, position))) {
			position++;
		}
		deposer(jeu);
		assertEquals(View.VISIBLE, jeu.findViewById(R.id.tick_ko).getVisibility());
		assertEquals(View.GONE, jeu.findViewById(R.id.tick_ok).getVisibility());
		assertEquals("0/5", texte(jeu, R.id.cpt_obj));

		int trouves = 0;
		// Scans every real position from 2 to 24 and drops each right object. The counter rises by
		// one each time, giving 1/5, then 2/5, and so on.
		for (position = 2; position < 25; position++) {
			if (bons.contains(choisir(jeu, position))) {
				deposer(jeu);
				assertEquals(View.VISIBLE, jeu.findViewById(R.id.tick_ok).getVisibility());
				assertEquals(++trouves + "/5", texte(jeu, R.id.cpt_obj));
			}
		}
		// After all five are found a dialog appears, and its negative button ends the game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(jeu.isFinishing());
	}

	/** On a 480 px wide (hdpi) screen a swipe on the gallery changes the selected object. */
	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void balayerLaGalerieChangeDObjet() throws Exception {
		lancerSplash();
		TemplateCatakit jeu = jeu(R.id.btn2);
		String avant = choisir(jeu, 12);
		CatakitGalerie galerie = jeu.findViewById(R.id.galerie);
		float y = galerie.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Five events 20 ms apart, each 60 px further left, moving from x 400 to x 160: a fast
		// leftward swipe.
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			galerie.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 400 - i * 60, y, 0));
		}
		// The fling posts itself again each frame: one task a frame, the clock moved on between.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs 300 frames of 16 ms, about 4.8 s of clock time, and at most one queued task per
		// frame. Each re-posted fling step therefore sees the clock advanced.
		for (int i = 0; i < 300; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			if (!looper.isIdle()) {
				looper.runOneTask();
			}
		}
		assertNotEquals(avant, texte(jeu, R.id.cataobjet_nom));
	}

	/** Decoys fill up to 23 distinct objects; the copies at both ends wrap to the objects they show. */
	@Test
	public void galerieRemplieDeLeurresEtCirculaire() throws Exception {
		lancerSplash();
		JSONArray objets = new JSONArray();
		// Of the 30 objects, numbers 0 to 2 get category 2 and the rest alternate between 1 and 0
		// by parity; the 0/3 counter matches the three category-2 objects.
		for (int i = 0; i < 30; i++) {
			objets.put(new JSONObject().put("numero", i).put("cat", i < 3 ? 2 : i % 2).put("nom", "objet" + i)
					.put("img", "http://localhost/crl/img/ck_eau.png"));
		}
		Modele.getInstance(RuntimeEnvironment.getApplication()).setCataKit(new CataKit(objets));
		TemplateCatakit jeu = jeu(R.id.btn3);
		assertEquals("0/3", texte(jeu, R.id.cpt_obj));

		// Reads all 23 real positions. The names must all differ and include the three right
		// objects, so the decoys are drawn from the others without repeats.
		String[] noms = new String[23];
		Set<String> distincts = new HashSet<>();
		for (int i = 0; i < 23; i++) {
			noms[i] = choisir(jeu, i + 2);
			distincts.add(noms[i]);
		}
		assertEquals(23, distincts.size());
		assertTrue(distincts.contains("objet0") && distincts.contains("objet1") && distincts.contains("objet2"));

		CatakitGalerie galerie = jeu.findViewById(R.id.galerie);
		// Each pair is a selected copy position and the real position it must jump to: 0→23 and
		// 1→24 at the start, 25→2 and 26→3 at the end. Each copy shows the same name as its
		// target, noms[target − 2].
		int[][] sauts = {{0, 23}, {1, 24}, {25, 2}, {26, 3}};
		for (int[] saut : sauts) {
			assertEquals(noms[saut[1] - 2], choisir(jeu, saut[0]));
			assertEquals(saut[1], galerie.getSelectedItemPosition());
		}
	}
}
