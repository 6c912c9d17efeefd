/*
 * Applies the same pressed-state background swap as BoutonOverlayed, using its own copy of the
 * touch, font and padding code. It adds a measure pass that sizes the height from the background's
 * aspect ratio. While a background is held, the width comes from the width spec and the height is
 * that width scaled by the background's intrinsic height over its intrinsic width, rounded up, so
 * the height spec is ignored. Each measure logs its call and its result under TAG.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;

/**
 * Bouton qui, pendant l'appui, remplace son fond par une copie du fond
 * recouverte de la couleur acceuil_bandeau_actu, et dont la hauteur suit les
 * proportions du fond pour la largeur donnée.
 */
public class BoutonOverlayedKeepHeightRatio extends Button {
    /**
     * This is also the drawable used for the aspect ratio in onMeasure. A background set after
     * construction only affects measuring once a press has captured it again.
     */
    protected Drawable backgroundNormal = null;

    protected final BitmapDrawable nouveauBack = null;
    private static String TAG = "BoutonOverlayed";


    public BoutonOverlayedKeepHeightRatio(Context context) {
        super(context);
        backgroundNormal = getBackground();
        definirTypeFace(context);
        centrer();
    }

    public BoutonOverlayedKeepHeightRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundNormal = getBackground();
        definirTypeFace(context);
        centrer();

    }

    /**
     * The width is read with getSize whatever the spec mode. For example, width 300 with a 200x100
     * intrinsic background gives ceil(300*100/200) = 150.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Log.i(TAG, "onMeasure called");
        if (backgroundNormal != null) {
            int width = View.MeasureSpec.getSize(widthSpec);
            // The float cast keeps the division from truncating before ceil. For example, width
            // 101 with a 3x2 background gives ceil(67.33) = 68.
            int height = (int) Math
                    .ceil((float) width * backgroundNormal.getIntrinsicHeight() / backgroundNormal
                            .getIntrinsicWidth());
            setMeasuredDimension(width, height);
            Log.i(TAG, "width = " + width + "height = " + height);
        } else {
            // Without a held background, the normal Button measurement applies.
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * Adds marge_1px to the existing bottom padding, lifting the text by that amount.
     */
    private void centrer() {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                   getResources().getDimensionPixelSize(R.dimen.marge_1px) + getPaddingBottom());
    }

    private void definirTypeFace(Context context) {
        // Gérer la font ici
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "HelveticaNeueMedium.ttf");
        setTypeface(tf);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        // When the button is disabled, super is skipped and true is returned, so the touch is
        // consumed with no visual change.
        if (isEnabled()) {

            if (event.getAction() == MotionEvent.ACTION_DOWN && nouveauBack == null) {
                backgroundNormal = getBackground();
                final Drawable ancienBack = getBackground();

                final BitmapDrawable nouveauBack;
                // The bitmap takes the background's laid-out bounds. Empty bounds make
                // createBitmap throw, so the background must be non-null and measured before a
                // press.
                final Bitmap bitmap = Bitmap
                        .createBitmap(backgroundNormal.getBounds().right
                                              - backgroundNormal.getBounds().left,
                                      backgroundNormal.getBounds().bottom
                                              - backgroundNormal.getBounds().top,
                                      Bitmap.Config.ARGB_8888);
                nouveauBack = new BitmapDrawable(bitmap);
                final Canvas canvas = new Canvas(bitmap);

                nouveauBack.setTargetDensity(canvas);
                ancienBack.draw(canvas);
                // The color is blended source-over onto the copy, so its alpha sets how visible
                // the original background stays.
                canvas.drawColor(getContext().getResources()
                                         .getColor(R.color.acceuil_bandeau_actu));
                setBackgroundDrawable(nouveauBack);

            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                setBackgroundDrawable(nouveauBack);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {

                setBackgroundDrawable(backgroundNormal);
            }
            result = super.onTouchEvent(event);

        }
        return result;
    }
}
