/*
 * Tints the layout while it is pressed. On a press it copies the current background into a bitmap
 * of the same size, paints a colour over the copy and shows it. On release or cancel it puts the
 * saved background back. Each event then goes on to the normal LinearLayout touch handling.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;

public class LinearLayoutOverlayed extends LinearLayout
{
    /**
     * Background saved at press time, restored on release or cancel.
     */
    protected Drawable backgroundNormal = null;
    protected final BitmapDrawable nouveauBack = null;

    public LinearLayoutOverlayed(Context context)
    {
        super(context);
    }

    public LinearLayoutOverlayed(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN && nouveauBack == null)
        {
            backgroundNormal = this.getBackground();
            Drawable oldBackground = this.getBackground();

            // Sized to the background's bounds, so the layout needs a background with non-empty
            // bounds; createBitmap rejects a width or height of 0.
            Bitmap b = Bitmap.createBitmap(backgroundNormal.getBounds().right - backgroundNormal.getBounds().left, backgroundNormal.getBounds().bottom - backgroundNormal.getBounds().top,
                    Bitmap.Config.ARGB_8888);

            BitmapDrawable nouveauBack = new BitmapDrawable(b);

            Canvas alpha = new Canvas(b);
            nouveauBack.setTargetDensity(alpha);
            oldBackground.draw(alpha);
            // The tint is drawn over the whole copied background, not in place of it.
            alpha.drawColor(getContext().getResources().getColor(R.color.acceuil_bandeau_actu));

            this.setBackgroundDrawable(nouveauBack);
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.setBackgroundDrawable(nouveauBack);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)

        {
            this.setBackgroundDrawable(backgroundNormal);
        }

        return super.onTouchEvent(event);
    }
}
