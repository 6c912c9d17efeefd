/*
 * Opens the technological-risk domains from two buttons; each opens OngletsSePreparer with one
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

public class CataTechno extends TemplateMenu{
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, OngletsSePreparer.class);
		String titre = "";
		ArrayList<Page> listePages = null;
		ArrayList<Domaine> domaines = Modele.getInstance(this).getCataTechnologiques().getDomaines();
		
		// btn1 and btn2 map to domain indexes 0 and 1, so the model must hold at least two
		// technological domains.
		switch(v.getId()) {
		case R.id.btn1: 
			listePages = domaines.get(0).getPages();
			titre = domaines.get(0).getNom();
			break;
		case R.id.btn2: 
			listePages = domaines.get(1).getPages();
			titre = domaines.get(1).getNom();
			break;
		}
		i.putExtra(OngletsSePreparer.PAGES_ONGLETS, listePages);
		i.putExtra(OngletsSePreparer.TITRE, titre);
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The domain list is assigned before the template onCreate is handed the two button ids.
		domaines = Modele.getInstance(this).getCataTechnologiques().getDomaines();
		super.onCreate(savedInstanceState, new int[]{R.id.btn1,R.id.btn2});
		((TextView)this.findViewById(R.id.titre)).setText(R.string.sepreparer_btn4);
	}
}
