/*
 * Shows one choix of a GQS in a shared template with two areas, a quiz on the GQS's quizz and a
 * list of descriptif cells, and opens on the quiz. The left tab, after a confirmation, stops the
 * quiz timer and swaps the quiz area for the descriptif list. Cells with a picto open PopupGQS
 * with that descriptif's pages. Answer clicks and timeouts go on to AbstractQuizz.onClick. While
 * the quiz area is visible, back asks before the timer stops and the screen closes.
 */
package com.zalveza.crf.activities.gqs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.metiers.atomic.Choix;
import com.zalveza.crf.metiers.atomic.Descriptif;
import com.zalveza.crf.metiers.atomic.Quizz;
import com.zalveza.crf.utils.view.CelluleGQS;

import java.util.ArrayList;

public class OngletsGQS extends AbstractQuizz implements View.OnClickListener
{
    public static final String QUIZZ = "quizz";
    
    public static final String CHOIX = "choix";
    
    private ArrayList<Descriptif> listeDescriptifs;
    
    private TableLayout tlOnglets;
    
    private Button ongletGauche;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Layout and quizz are set before super.onCreate so the quiz code finds its views and uses
        // this quiz.
        setContentView(R.layout.template_onglets);
        
        // Without this extra, quizz stays null and AbstractQuizz loads the general quiz instead.
        quizz = (Quizz) getIntent().getSerializableExtra(QUIZZ);
        
        super.onCreate(savedInstanceState);
        
        Choix choix = (Choix) getIntent().getSerializableExtra(CHOIX);
        
        TextView titre = ((TextView) findViewById(R.id.titre));
        titre.setBackgroundColor(getResources().getColor(R.color.gqs));
        
        // ChoixGQS passes a window title; when ApprenezGQS opens this screen directly no title is
        // passed, and the choix's own title is used.
        if (getIntent().hasExtra(ApprenezGQS.GQS_TITRE_FENETRE))
        {
            titre.setText(getIntent().getStringExtra(ApprenezGQS.GQS_TITRE_FENETRE));
        }
        else
        {
            titre.setText(choix.getTitre());
        }
        
        // Must be set before genererContenu, which builds cells from it.
        listeDescriptifs = choix.getDescriptifs();
        
        genererContenu();
        
        tlOnglets = (TableLayout) findViewById(R.id.table);
        
        ongletGauche = (Button) findViewById(R.id.onglet_gauche);
        
        // Set text :
        CRFAndroid app = (CRFAndroid) getApplication();
        ongletGauche.setText(app.getTextFromJson(28));
        
        // Half the screen width in pixels, for example 540 on a 1080-pixel-wide screen.
        ongletGauche.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
        ongletGauche.setOnClickListener(this);
        
        // The shared template shows the descriptifs; this screen opens on its quiz.
        findViewById(R.id.sv_onglets).setVisibility(View.GONE);
        findViewById(R.id.rl_quizz).setVisibility(View.VISIBLE);
        lancerQuizz();
    }
    
    @Override
    public void onClick(View view)
    {
        // A null view comes from the countdown reaching zero and is handled as a timeout by
        // AbstractQuizz.
        if (view == null)
        {
            super.onClick(view);
        }
        else
        {
            switch (view.getId())
            {
            
                case R.id.onglet_gauche:
                    lancerPopup(false);
                    break;
                
                default:
                    // si clic sur un picto
                    if (view.getId() <= 0)
                    {
                        Descriptif d = listeDescriptifs.get(-view.getId());
                        
                        Intent intent = new Intent(this, PopupGQS.class);
                        intent.putExtra(AbstractPopupActivity.PAGES, d.getPages());
                        startActivity(intent);
                    }
                    else
                    {
                        super.onClick(view);
                    }
                    break;
            }
        }
    }
    
    /**
     * quitter true stops the timer and closes the screen; false shows the descriptifs. "Non" only
     * dismisses, and the countdown keeps running while the dialog is up.
     */
    private void lancerPopup(final boolean quitter)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(OngletsGQS.this);
        builder.setMessage(R.string.gqs_arreter_quizz);
        builder.setPositiveButton(R.string.oui, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                if (quitter)
                {
                    arreterTimer();
                    finish();
                }
                else
                {
                    selectionnerOngletGauche();
                }
            }
        });
        builder.setNegativeButton(R.string.non, null);
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    protected void selectionnerOngletGauche()
    {
        // arreter le timer ici
        {
            arreterTimer();
        }
        
        // Without a listener the tab cannot start the confirmation again.
        ongletGauche.setOnClickListener(null);
        
        tlOnglets.setBackgroundResource(R.drawable.onglet_cadre_gauche_selected);
        ongletGauche.setTextColor(Color.BLACK);
        
        findViewById(R.id.sv_onglets).setVisibility(View.VISIBLE);
        // With the quiz area gone, onResume no longer restarts a timer and back takes the normal
        // path.
        findViewById(R.id.rl_quizz).setVisibility(View.GONE);
    }
    
    protected void genererContenu()
    {
        LinearLayout llContenant = (LinearLayout) findViewById(R.id.ll_contenant);
        
        // Clearing first keeps repeated calls from duplicating the cells.
        llContenant.removeAllViews();
        
        for (int i = 0; i < listeDescriptifs.size(); i++)
        {
            Descriptif descriptif = listeDescriptifs.get(i);
            
            // Passes i + 1, so the first cell receives 1.
            CelluleGQS cellule = new CelluleGQS(this, descriptif.getImage(), descriptif.getTexte(), i + 1,
                    descriptif.getPicto());
            
            // Only descriptifs with a picto of 0 or more get an id and a listener; others are not
            // clickable.
            if (descriptif.getPicto() >= 0)
            {
                cellule.setId(-i);
                cellule.setOnClickListener(this);
            }
            
            llContenant.addView(cellule);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        // Back during the quiz asks for confirmation, and returning true consumes the key;
        // otherwise AbstractQuizz stops the timer and applies the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById(R.id.rl_quizz).getVisibility() == View.VISIBLE)
        {
            lancerPopup(true);
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        
        return handled;
    }
}
