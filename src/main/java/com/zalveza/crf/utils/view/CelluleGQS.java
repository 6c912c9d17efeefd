/*
 * Builds a list cell from the cellule_gqs layout, showing a URL image, a position number and a
 * text. The picto value goes to the UrlImageClignotante, whose timer is started only when picto is
 * above -1.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;

public class CelluleGQS extends LinearLayout {


    public CelluleGQS(Context context, String imageUrl, String texte, int position, int picto) {
        super(context);
        //La création de la vue matérialisée par le layout XML.
        View.inflate(context, R.layout.cellule_gqs, this);
        //Le chargement de l'image via l'url
        final UrlImageClignotante image = (UrlImageClignotante) findViewById(R.id.url_image_clignotante);
        image.aspectFill = false;
        image.pictoAttention = picto;
        if(picto > -1) {
            image.lancerTimer();
        }
        image.getImg(imageUrl);
        final TextView positionText = (TextView) findViewById(R.id.position);
        // The position is shown as its decimal text, so 3 becomes "3".
        positionText.setText(position + "");
        final TextView texteTextView = (TextView) findViewById(R.id.texte);
        texteTextView.setText(texte);
    }
}
