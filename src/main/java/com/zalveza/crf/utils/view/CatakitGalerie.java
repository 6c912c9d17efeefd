/*
 * A Gallery that draws its image children in a coverflow style. Each child's image matrix is
 * rotated by the child's distance from the gallery's center and then scaled. Pivot, scale and item
 * spacing are picked once in the constructors from the exact screen width in pixels. Every touch
 * event is first handed to the TemplateCatakit listener, and flings are reduced to a fixed speed
 * in the gesture's direction.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalveza.crf.activities.sepreparer.TemplateCatakit;

public class CatakitGalerie extends Gallery {

    private float scale;

    private int pivotX, pivotY;
    /**
     * Must be set before the first touch, because onTouchEvent calls it on every event.
     */
    public TemplateCatakit listener;

    public static final int LARGEUR_LDPI = 240;
    public static final int LARGEUR_MDPI = 320;
    public static final int LARGEUR_HDPI = 480;

    private int spacing = 0;

    private static final int FLING = 150;

    public CatakitGalerie(Context context) {
        super(context);
        setParametresSelonResolution();
        setStaticTransformationsEnabled(true);
    }

    public CatakitGalerie(Context context, AttributeSet attrs) {
        super(context, attrs);
        setParametresSelonResolution();
        setStaticTransformationsEnabled(true);
    }

    public CatakitGalerie(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setParametresSelonResolution();
        setStaticTransformationsEnabled(true);
    }

    /**
     * Only the exact widths 240 and 320 get their own values; 480 and any other width give the
     * same result. At 320 px the spacing keeps its initial 0, while the other cases overlap items
     * by 120 px through negative spacing.
     */
    private void setParametresSelonResolution() {
        int largeur = getContext().getResources().getDisplayMetrics().widthPixels;
        switch(largeur) {
            case LARGEUR_LDPI :
                pivotX = 200;
                pivotY = 200;
                scale = 0.28f;
                break;
            case LARGEUR_MDPI :
                pivotX = 100;
                pivotY = 500;
                scale = 0.5f;
                break;
            case LARGEUR_HDPI :
                pivotX = 100;
                pivotY = 500;
                scale = 1.2f;
                spacing = -120;
                break;
            default :
                pivotX = 100;
                pivotY = 500;
                scale = 1.2f;
                spacing = -120;
                break;
        }
        setSpacing(spacing);
    }

    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int childCenter = getCenterOfView(child);
        int coveflowCenter = getCenterOfCoverflow();
        // Integer division happens before the float conversion, so the angle moves in whole
        // degrees. A child 157 px right of center gives 15, and one 8 px left gives 0.
        float rotationAngle = (childCenter - coveflowCenter)/10;
        // Each child must be an ImageView, since the matrix is cast onto its image.
        Matrix matrix = new Matrix();
        // Rotation is applied around the fixed pivot, then the scale is applied about the origin,
        // so with a scale below 1 the image also shifts toward the top-left.
        matrix.postRotate(rotationAngle, pivotX, pivotY);
        matrix.postScale(scale, scale);
        ((ImageView)child).setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent p_event) {
        listener.onTouchEvent(p_event);
        switch (p_event.getAction()) {
            // A move whose Y is beyond getTop()+getHeight() is consumed without scrolling. Any
            // other move falls through to the default case and reaches the Gallery.
            case MotionEvent.ACTION_MOVE: if(p_event.getY() > getTop() + getHeight())	return true;
            default: return super.onTouchEvent(p_event);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vitesse fixe, seul le sens du geste est conservé
        velocityX = velocityX < 0 ? -FLING : FLING;
        // A zero velocity counts as positive and becomes +150; the vertical velocity passes
        // unchanged.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
