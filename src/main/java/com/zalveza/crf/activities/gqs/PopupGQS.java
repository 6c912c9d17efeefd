/*
 * Popup that shows the pages of one descriptif through PopupOngletActivity.initOngletPopup, with a
 * queue of two Intents to PopupGQS and the GQS button drawable. It then gives the frame and the
 * close button the GQS look. Clicks on BouttonCrfSimple views start the Intent carried in the
 * button's param and close this popup; other clicks go to the parent.
 */
package com.zalveza.crf.activities.gqs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.PopupOngletActivity;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class PopupGQS extends PopupOngletActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // OngletsGQS puts the descriptif's page list under PAGES; the cast is unchecked.
        ArrayList<Page> pages = (ArrayList<Page>) getIntent().getExtras().get(PAGES);
        
        Log.d(null, "pages = " + pages);
        // Both queued Intents target PopupGQS and are handed to initOngletPopup along with the
        // pages.
        Queue<Intent> intents = new LinkedList<Intent>();
        intents.add(new Intent(this, PopupGQS.class));
        intents.add(new Intent(this, PopupGQS.class));
        
        initOngletPopup(pages, this, intents, R.drawable.gqs_btn);
        
        findViewById(R.id.rl_bg).setBackgroundResource(R.drawable.cadre_popup_gqs);
        findViewById(R.id.popup_fermer).setBackgroundColor(getResources().getColor(R.color.gqs));
    }
    
    @Override
    public void onClick(View v)
    {
        if (v instanceof BouttonCrfSimple)
        {
            // Finishing here makes the started popup take the place of this one.
            startActivity((Intent) ((BouttonCrfSimple) v).getParam());
            finish();
        }
        else
        {
            super.onClick(v);
        }
    }
}
