/*
 * Lists the natural-risk domains on six buttons; a click opens OngletsSePreparer with the chosen
 * domain's pages, and with its name as the title.
 */
package com.zalveza.crf.activities.sepreparer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Domaine;
import com.zalveza.crf.metiers.atomic.Page;

import java.util.ArrayList;

/**
 * Rubrique "Se préparer" ou "Risques naturels"
 *
 */
public class CataNature extends TemplateMenu{

	/**
	 * {@inheritDoc}<br/>
	 */
	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, OngletsSePreparer.class);
		String titre = "";
		ArrayList<Page> listePages = null;
		ArrayList<Domaine> domaines = Modele.getInstance(this).getCataNaturelles().getDomaines();
		
		// Buttons btn1 to btn6 map to domain indexes 0 to 5, so the model must hold at least six
		// domains or get() throws; the list is read again from the Modele on every click.
		switch(v.getId()) {
		case R.id.btn1: 
			listePages = domaines.get(0).getPages();
			titre = domaines.get(0).getNom();
			break;
		case R.id.btn2: 
			listePages = domaines.get(1).getPages();
			titre = domaines.get(1).getNom();
			break;
		case R.id.btn3:
			listePages = domaines.get(2).getPages();
			titre = domaines.get(2).getNom();
			break;
		case R.id.btn4:
			listePages = domaines.get(3).getPages();
			titre = domaines.get(3).getNom();
			break;
		case R.id.btn5:
			listePages = domaines.get(4).getPages();
			titre = domaines.get(4).getNom();
			break;
		case R.id.btn6:
			listePages = domaines.get(5).getPages();
			titre = domaines.get(5).getNom();
			break;
		}
		// For an id outside the switch, null pages and an empty title are still sent, and
		// OngletsSePreparer then builds no tab content.
		i.putExtra(OngletsSePreparer.PAGES_ONGLETS, listePages);
		i.putExtra(OngletsSePreparer.TITRE, titre);
		startActivity(i);
	}

	/**
	 * {@inheritDoc}<br/>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before the template onCreate receives the six button ids.
		domaines = Modele.getInstance(this).getCataNaturelles().getDomaines();
		super.onCreate(savedInstanceState, new int[]{R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,R.id.btn5,R.id.btn6});
		((TextView)this.findViewById(R.id.titre)).setText(R.string.sepreparer_btn3);
	}

}
