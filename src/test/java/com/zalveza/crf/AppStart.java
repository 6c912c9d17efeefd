/*
 * Runs the app from start to finish under Robolectric. The splash screen loads its data and the
 * next screen opens. That screen's laid-out view tree is printed as text and drawn to a PNG.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.zalveza.crf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do (README): Splash fetches the data from the stub server, then
 * Accueil's texts are printed and its screen is written to target/accueil.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

	@Test
	public void demarrer() throws Exception {
		Activity accueil = ouvrir(lancerSplash());
		Thread.sleep(1000); // lets the header image arrive
		// Runs the messages posted while the thread slept, such as the image's arrival, before
		// measuring.
		shadowOf(Looper.getMainLooper()).idle();
		View ecran = accueil.getWindow().getDecorView();
		// The window has no size under the test runner until it is measured and laid out; the
		// fixed 480 by 800 size matches the bitmap drawn below.
		ecran.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		ecran.layout(0, 0, 480, 800);
		System.out.println("Screen: " + accueil.getClass().getSimpleName());
		afficherTextes(ecran);
		Bitmap image = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (FileOutputStream sortie = new FileOutputStream("target/accueil.png")) {
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Screen written to target/accueil.png");
	}

	private static void afficherTextes(View vue) {
		// Skips hidden or gone views together with their whole subtree, so only what is shown gets
		// printed.
		if (vue.getVisibility() != View.VISIBLE) {
			return;
		}
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
			System.out.println("  " + ((TextView) vue).getText());
		}
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				afficherTextes(((ViewGroup) vue).getChildAt(i));
			}
		}
	}
}
