/*
 * Builds a tappable block with an image and a label. The btn_urlimage_texte layout is inflated
 * into this LinearLayoutOverlayed, which then gets a background, an image loaded from a URL and a
 * text. The view sets its own LinearLayout parameters, full width with wrapped height and marge_5
 * margins on every side, so it expects a LinearLayout parent.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;

public class BtnUrlimageTexte extends LinearLayoutOverlayed {
    public BtnUrlimageTexte(Context context, int background, String imageUrl, String texte) {
        super(context);
        init(context, background, imageUrl, texte);
    }

    /**
     * Looks up the label by R.id.texte on each call, so it depends on the inflated layout
     * containing that TextView.
     */
    public String getTexte() {
        TextView texte = (TextView) findViewById(R.id.texte);
        return texte.getText().toString();
    }

    public void setTexte(String texte) {
        TextView texteTextView = (TextView) findViewById(R.id.texte);
        texteTextView.setText(texte);
    }

    private void init(Context context, int background, String imageUrl, String texte) {
        View.inflate(context, R.layout.btn_urlimage_texte, this);
        this.setBackgroundResource(background);
        ImageUrlCacheView image = (ImageUrlCacheView) findViewById(R.id.url_image);
        image.aspectFill = false;
        image.getImg(imageUrl);
        TextView texteTextView = (TextView) findViewById(R.id.texte);
        texteTextView.setText(texte);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                                                         LayoutParams.WRAP_CONTENT);
        // getDimension returns a float, and the cast truncates fractional pixels, so 7.5 becomes
        // 7.
        params.leftMargin = (int) getResources().getDimension(R.dimen.marge_5);
        params.bottomMargin = (int) getResources().getDimension(R.dimen.marge_5);
        params.rightMargin = (int) getResources().getDimension(R.dimen.marge_5);
        params.topMargin = (int) getResources().getDimension(R.dimen.marge_5);

        this.setLayoutParams(params);
    }
}
