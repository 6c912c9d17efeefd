/*
 * Static helpers that fill an activity's shared header views, found by id. They set an image
 * loaded from a URL, a subtitle on a colored background, and optionally a message or a news
 * banner. setEntete sets the base header, while the home variant either shows a banner or, when
 * urgent, stretches the image. The second setEnteteActus calls setEntete and then reshapes the
 * views into a date-left, title-right layout. Each method expects the activity's content view to
 * contain the ids it looks up.
 */
package com.zalveza.crf.utils.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;

/**
 * Classe de gestion de l'entete.
 *
 */
public class Entete {


    private static final int ZERO = 0;
    private static final int LENTGH_MESS = 30;

    /**
     * pIdColor is a color resource id resolved through getColor. When pIdMsg is null, the message
     * view keeps whatever visibility the layout gives it.
     */
    public static void setEntete(Activity pActivite, String pSousTitre, String pIdMsg, int pIdColor, String imageUrl) {
        Resources res = pActivite.getBaseContext().getResources();
        ImageUrlCacheView image = (ImageUrlCacheView) pActivite.findViewById(R.id.image_entete);
        image.getImg(imageUrl);
        final TextView sousTitre = (TextView) pActivite.findViewById(R.id.entete_soustitre);
        sousTitre.setText(pSousTitre);
        sousTitre.setBackgroundColor(res.getColor(pIdColor));
        if (pIdMsg != null) {
            final TextView msg = (TextView) pActivite.findViewById(R.id.entete_msg);
            msg.setVisibility(TextView.VISIBLE);
            msg.setText(pIdMsg);

            // Only screens 240 px wide or narrower switch to police_entete_texte, applied in raw
            // pixels so it is not scaled again.
            if (res.getDisplayMetrics().widthPixels <= CatakitGalerie.LARGEUR_LDPI) {
                msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.police_entete_texte));
            }
        }
    }

    public static void setEnteteAccueil(Activity pActivite, String pSousTitre, int pIdColor, String imageUrl, String pMsgBandeau, boolean urgence) {
        Resources res = pActivite.getBaseContext().getResources();
        ImageUrlCacheView image = (ImageUrlCacheView) pActivite.findViewById(R.id.image_entete);
        image.getImg(imageUrl);
        final TextView sousTitre = (TextView) pActivite.findViewById(R.id.entete_soustitre);
        sousTitre.setText(pSousTitre);
        sousTitre.setBackgroundColor(res.getColor(pIdColor));
        // In the non-urgent branch pMsgBandeau must not be null, since its length is read. In the
        // urgent branch it is unused and the banner views stay as they were.
        if (!urgence) {
            //si pas d'urgence alors on affiche le bandeau
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pActivite.findViewById(R.id.rl_actu).setVisibility(View.VISIBLE);
            final TextView bandeau = (TextView) pActivite.findViewById(R.id.bandeau_actu);
            // Le texte du bandeau est tronqué à LENTGH_MESS caractères
            if (pMsgBandeau.length() > LENTGH_MESS) {
                // A 45-character message keeps its first 30 characters.
                bandeau.setText(pMsgBandeau.substring(ZERO, LENTGH_MESS));
            } else {
                bandeau.setText(pMsgBandeau);
            }
        } else {
            // Urgent mode makes the header image fill its RelativeLayout parent, replacing its
            // previous layout parameters.
            RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(paramsImage);
        }

    }

    /**
     * Only the subtitle is set; the image and banner keep their layout defaults.
     */
    public static void setEnteteAccueilNoActu(Activity pActivite, String pSousTitre, int pIdColor) {
        Resources res = pActivite.getBaseContext().getResources();
        final TextView sousTitre = (TextView) pActivite.findViewById(R.id.entete_soustitre);
        sousTitre.setText(pSousTitre);
        sousTitre.setBackgroundColor(res.getColor(pIdColor));

    }

    /**
     * Same as the non-urgent home header, except that the banner text is shown in full, without
     * the 30-character cut.
     */
    public static void setEnteteActus(Activity pActivite, String pSousTitre, int pIdColor, String imageUrl, String pMsgBandeau) {
        Resources res = pActivite.getBaseContext().getResources();
        ImageUrlCacheView image = (ImageUrlCacheView) pActivite.findViewById(R.id.image_entete);
        image.getImg(imageUrl);
        final TextView sousTitre = (TextView) pActivite.findViewById(R.id.entete_soustitre);
        sousTitre.setText(pSousTitre);
        sousTitre.setBackgroundColor(res.getColor(pIdColor));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pActivite.findViewById(R.id.rl_actu).setVisibility(View.VISIBLE);
        final TextView bandeau = (TextView) pActivite.findViewById(R.id.bandeau_actu);
        bandeau.setText(pMsgBandeau);


    }

    /**
     * Each layout parameter type here must match the parent of its view. The subtitle and the
     * actus_include_entete block sit in RelativeLayouts, the message and layout_entete in
     * LinearLayouts.
     */
    public static void setEnteteActus(Activity pActivite, String pSousTitre, String pIdMsg, int pIdColor, String imageUrl, boolean accueil) {
        setEntete(pActivite, pSousTitre, pIdMsg, pIdColor, imageUrl);
        //On recadre l'image
        ImageUrlCacheView image = (ImageUrlCacheView) pActivite.findViewById(R.id.image_entete);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //On défini le style du sous-titre (Ici la date sur la gauche)
        TextView date = (TextView) pActivite.findViewById(R.id.entete_soustitre);
        // The date column gets a fixed width of actus_entete_date_width and wraps its height.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                pActivite.getResources().getDimensionPixelSize(R.dimen.actus_entete_date_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        date.setLayoutParams(rlParams);

        //On défini le style du message (Ici le titre à droite)
        TextView texte = (TextView) pActivite.findViewById(R.id.entete_msg);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        texte.setGravity(Gravity.CENTER_VERTICAL);
        texte.setTypeface(Typeface.DEFAULT_BOLD);
        // Outside the home screen, the title keeps at least actu_titre_height.
        if (!accueil) {
            texte.setMinHeight(pActivite.getResources().getDimensionPixelSize(R.dimen.actu_titre_height));
        }
        texte.setLayoutParams(lParams);

        //On défini la hauteur de l'entete
        RelativeLayout layoutEntete = (RelativeLayout) pActivite.findViewById(R.id.layout_entete);
        // The header height reuses actus_entete_date_width, the same dimension as the date
        // column's width.
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                pActivite.getResources().getDimensionPixelSize(R.dimen.actus_entete_date_width));
        layoutEntete.setLayoutParams(lParams2);

        LinearLayout layoutGene = (LinearLayout) pActivite.findViewById(R.id.actus_include_entete);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl2.leftMargin = pActivite.getResources().getDimensionPixelSize(R.dimen.marge_5);
        rl2.rightMargin = pActivite.getResources().getDimensionPixelSize(R.dimen.marge_5);
        rl2.topMargin = pActivite.getResources().getDimensionPixelSize(R.dimen.marge_5);
        // Margins are marge_5 on the left, right and top, with none at the bottom.
        rl2.bottomMargin = 0;
        layoutGene.setLayoutParams(rl2);
    }

}
