/*
 * A call button built on BouttonCrfSimple, whose background image depends on the application
 * language and whose text is the number to call. In the code-built constructors, BouttonCrfSimple
 * first applies its default layout, and then the no-argument init replaces padding, gravity and
 * text size; that order is what makes the call styling win. Buttons made from XML or with only a
 * context skip init until initWithSuper or setNumeroAContacter is called.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;

public class BouttonCrfAppeler extends BouttonCrfSimple {
    private String numeroAContacter;

    /**
     * @return the numeroAContacter
     */
    public String getNumeroAContacter() {
        return numeroAContacter;
    }

    /**
     * @param numeroAContacter
     *            the numeroAContacter to set
     */
    public void setNumeroAContacter(String numeroAContacter) {
        // Changing the number also rewrites the label and reapplies the call styling.
        this.numeroAContacter = numeroAContacter;
        setText(this.numeroAContacter);
        init();
    }

    public BouttonCrfAppeler(Context context, int idCouleurTexte, String numeroAContacter,
                             String categorieBoutton, Object objet) {
        // getButtonImage is static because arguments to a super constructor call cannot use
        // instance methods.
        super(context, getButtonImage(), idCouleurTexte, numeroAContacter, categorieBoutton, objet);
        this.numeroAContacter = numeroAContacter;
        definirTypeFace(context);
        init();
    }

    public BouttonCrfAppeler(Context context, int idCouleurTexte, String numeroAContacter,
                             String categorieBoutton, int id, Object objet) {
        super(context, getButtonImage(), idCouleurTexte, numeroAContacter, categorieBoutton, id,
              objet);
        this.numeroAContacter = numeroAContacter;
        definirTypeFace(context);
        init();
    }

    public BouttonCrfAppeler(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        definirTypeFace(context);
    }

    public BouttonCrfAppeler(Context context) {
        super(context);
        definirTypeFace(context);
    }

    private void definirTypeFace(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "HelveticaNeueMedium.ttf");
        setTypeface(tf);
    }

    /**
     * Gives XML-inflated buttons the same setup as the code-built constructors. The parent's init
     * sets background, color and text, then init overrides the layout values.
     */
    public void initWithSuper(int idCouleurTexte, String numeroAContacter) {
        super.init(getButtonImage(), idCouleurTexte, numeroAContacter);
        this.numeroAContacter = numeroAContacter;
        init();
    }

    /**
     * This overloads rather than overrides BouttonCrfSimple.init, so it runs only when called from
     * this class. Padding becomes 0 on the left, btn_padding_gauche_moyen on the right and marge_5
     * above and below, with the text pushed to the bottom-right at size 30 instead of 20.
     */
    protected void init() {

        // contexte is set by every BouttonCrfSimple constructor, and those finish before any call
        // reaches this method.
        Resources res = contexte.getResources();
        int internal = res.getDimensionPixelSize(R.dimen.btn_padding_gauche_moyen);
        int external = res.getDimensionPixelSize(R.dimen.marge_5);
        setPadding(0, external, internal, external);
        setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        setTextSize(30);
    }

    private static int getButtonImage() {
        // Any language other than "de" gets the French image.
        return CRFAndroid.getApplicationLanguage().equals("de") ? R.drawable.btn_appel_de
                : R.drawable.btn_appel_fr;
    }
}
