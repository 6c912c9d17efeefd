/*
 * Builds one image view per CataObjet image up front and hands these prebuilt views to a Gallery
 * by position. Each end gets two extra copies: the last two images go before the first, and the
 * first two go after the last.
 */
package com.zalveza.crf.utils.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.atomic.CataObjet;
import com.zalveza.crf.utils.view.ImageUrlCacheView;

import java.util.ArrayList;

public class GalerieAdapter extends BaseAdapter {
    Context context;

    ArrayList<ImageUrlCacheView> images;

    public GalerieAdapter(final Context pContext, final ArrayList<CataObjet> pCataObjets) {
        context = pContext;
        images = new ArrayList<ImageUrlCacheView>();
        // This needs at least two objects, else get(size - 2) or get(1) throws; for objects A, B,
        // C the list is B, C, A, B, C, A, B.
        genererUrlImage(pCataObjets.get(pCataObjets.size() - 2).getImage());
        genererUrlImage(pCataObjets.get(pCataObjets.size() - 1).getImage());
        for (int i = 0; i < pCataObjets.size(); i++) {
            genererUrlImage(pCataObjets.get(i).getImage());
        }
        genererUrlImage(pCataObjets.get(0).getImage());
        genererUrlImage(pCataObjets.get(1).getImage());
    }

    /**
     * Each view is a cote-by-cote square with marge_20 left padding, and getImg gets the URL
     * before the view is stored.
     */
    private void genererUrlImage(final String urlImage) {
        final ImageUrlCacheView image = new ImageUrlCacheView(context, true);
        image.aspectFill = false;
        image.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.marge_20), 0, 0, 0);
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.getImg(urlImage);
        final int cote = context.getResources().getDimensionPixelSize(R.dimen.catakit_images_cote);
        image.setLayoutParams(new Gallery.LayoutParams(cote, cote));
        images.add(image);
    }

    public int getCount() {
        return images.size();
    }

    public Object getItem(final int pPosition) {
        return images.get(pPosition);
    }

    public long getItemId(final int pPosition) {
        return 0;
    }

    /**
     * pConvertView is ignored and the stored view is returned, so getCount is the object count
     * plus four.
     */
    public View getView(final int pPosition, View pConvertView, final ViewGroup pParent) {
        return images.get(pPosition);
    }
}
