/*
 * Screen that only shows the formation_gqs layout: no listener is set, and onClick does nothing.
 */
package com.zalveza.crf.activities.gqs;

import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.MenuActivity;

/**
 * Shows formation_gqs only and ignores clicks.
 */
public class FormationGQS extends MenuActivity implements View.OnClickListener
{
    public static final String GQS_TITRE_FENETRE = "gqs_titre_popup";
    
    public static final String GESTE_QUI_SAUVE = "geste_qui_sauve";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formation_gqs);
    }
    
    @Override
    public void onClick(View v)
    {

    }
}
