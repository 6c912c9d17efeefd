/*
 * Builds the disaster-preparation home menu and sends each of its five buttons to its own screen.
 * onCreate runs the template setup with no domain ids and fills the header from the catastrophe
 * home bloc. It then labels every button through setCataBouton, which also registers this activity
 * as that button's click listener. onClick replaces the template's popup behaviour with one
 * destination per button.
 */
package com.zalveza.crf.activities.sepreparer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.metiers.atomic.Catastrophe;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.Entete;

import java.util.ArrayList;

/**
 * Accueil du menu 'Se préparer à une catastrophe'
 * 
 */
public class SePreparer extends TemplateMenu {

  /**
   * Only btn2 passes data: the alert pages from the model singleton, under
   * OngletsSePreparer.PAGES_ONGLETS. Any other id starts nothing.
   */
  @Override
  public void onClick(View vue) {
    Intent intent = null;
    switch (vue.getId()) {
    case R.id.btn1:
      intent = new Intent(this, BesoinsFondamentaux.class);
      this.startActivity(intent);
      break;
    case R.id.btn2:
      intent = new Intent(this, OngletsSePreparer.class);
      ArrayList<Page> listePages = Modele.getInstance(this).getAlerte().getPages();
      intent.putExtra(OngletsSePreparer.PAGES_ONGLETS, listePages);
      this.startActivity(intent);
      break;
    case R.id.btn3:
      intent = new Intent(this, CataNature.class);
      this.startActivity(intent);
      break;
    case R.id.btn4:
      intent = new Intent(this, CataTechno.class);
      this.startActivity(intent);
      break;
    case R.id.btn5:
      intent = new Intent(this, Catakit.class);
      this.startActivity(intent);
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passing null makes the template's domain loop stop at once, so the inherited domaines list
    // is never read here.
    super.onCreate(savedInstanceState, (int[]) null);

    // Récupération du singleton
    Modele modele = Modele.getInstance(this);

    // On définit les valeurs
    Bloc infoEntete = modele.getBlocsEnTete().getBlocs().get(Blocs.ID_BLOC_ACCUEIL_CATA);
    Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(), R.color.preparer,
        infoEntete.getImage());

    // Configurations boutons
    Catastrophe infoCatas = modele.getCatastrophe();
    // Each call makes its button visible and attaches onClick, so a button left out of this list
    // never reaches the switch.
    this.setCataBouton(R.id.btn1, infoCatas.getPictoBesoins(), this.getString(R.string.sepreparer_btn1));
    this.setCataBouton(R.id.btn2, infoCatas.getPictoAlerte(), this.getString(R.string.sepreparer_btn2));
    this.setCataBouton(R.id.btn3, infoCatas.getPictoCataNatur(), this.getString(R.string.sepreparer_btn3));
    this.setCataBouton(R.id.btn4, infoCatas.getPictoCataTechno(), this.getString(R.string.sepreparer_btn4));
    this.setCataBouton(R.id.btn5, infoCatas.getPictoCatakit(), this.getString(R.string.sepreparer_btn5));
    this.findViewById(R.id.entete_include).setVisibility(View.VISIBLE);

    // Enregistrement de l'analytics
    ((CRFAndroid) getApplication()).notifierPageEnCours(getString(R.string.PAGE_CATA));
  }

}
