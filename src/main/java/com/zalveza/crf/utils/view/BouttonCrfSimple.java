/*
 * A text button on top of BoutonOverlayed that carries an optional id, a category string and a
 * free parameter object. The full constructors store those values, load the font and call init.
 * init sets the background resource, text color, text and left-aligned padding, plus the view id
 * when one was given. The context-only and XML constructors skip init, leaving background and text
 * as inflated or default.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import com.croixrougeluxembourgeoise.crl.R;

public class BouttonCrfSimple extends BoutonOverlayed {
    /**
     * Kept for init, which reads resources through it. Every constructor sets it before init can
     * run.
     */
    protected Context contexte;
    /**
     * Null unless the id constructor was used; in that case init applies it as the view id.
     */
    protected Integer idInteger = null;
    /**
     * Holds an Intent or any other object given at construction or through setParam, and getParam
     * returns it as is.
     */
    protected Object param = null;
    public String categorieBoutton;

    public BouttonCrfSimple(Context context) {
        super(context);
        contexte = context;
        definirTypeFace(context);
    }

    public BouttonCrfSimple(Context context, int idBackground, int idCouleurTexte, String text,
                            String categorie, int id, Object objet) {
        super(context);
        contexte = context;
        idInteger = id;
        param = objet;
        categorieBoutton = categorie;
        definirTypeFace(context);
        init(idBackground, idCouleurTexte, text);
    }

    public BouttonCrfSimple(Context context, int idBackground, int idCouleurTexte, String text,
                            String categorie, Intent pIntent) {
        super(context);
        contexte = context;
        param = pIntent;
        categorieBoutton = categorie;
        definirTypeFace(context);
        init(idBackground, idCouleurTexte, text);
    }

    public BouttonCrfSimple(Context context, int idBackground, int idCouleurTexte, String text,
                            String categorie, Object objet) {
        super(context);
        contexte = context;
        param = objet;
        categorieBoutton = categorie;
        definirTypeFace(context);
        init(idBackground, idCouleurTexte, text);
    }

    public BouttonCrfSimple(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        contexte = context;
        definirTypeFace(context);
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object objet) {
        this.param = objet;
    }

    private void definirTypeFace(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "HelveticaNeueMedium.ttf");
        setTypeface(tf);
    }

    /**
     * setPadding here replaces the extra bottom padding added by BoutonOverlayed, leaving top and
     * bottom at 0. BoutonOverlayed captures the background again on each ACTION_DOWN, so the
     * resource set here becomes the normal background at the next press.
     */
    protected void init(int idBackground, int idCouleurTexte, String text) {
        Resources res = contexte.getResources();
        int internal = res.getDimensionPixelSize(R.dimen.btn_padding_gauche_moyen);
        int external = res.getDimensionPixelSize(R.dimen.btn_padding_droit_grand);
        setPadding(internal, 0, external, 0);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setBackgroundResource(idBackground);
        // The value goes straight to setTextColor, which takes a color value.
        setTextColor(idCouleurTexte);
        setTextSize(20);
        setText(text);
        if (idInteger != null) {
            setId(idInteger);
        }
    }
}
