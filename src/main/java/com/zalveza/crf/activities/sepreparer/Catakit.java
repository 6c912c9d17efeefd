/*
 * Builds the kit menu by hand rather than from a domain list. It fills the header block, labels
 * four buttons with pictos from the Catastrophe model and hides the remaining one. A click opens
 * TemplateCatakit with the matching kit category and the label's string resource id.
 */
package com.zalveza.crf.activities.sepreparer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.metiers.atomic.CataObjet;
import com.zalveza.crf.metiers.atomic.Catastrophe;
import com.zalveza.crf.utils.view.Entete;

public class Catakit extends TemplateMenu{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// The null is typed as int[] to call the two-argument template onCreate with no button
		// ids; the buttons are set up one by one below.
		super.onCreate(savedInstanceState, (int[]) null);
		Catastrophe cata = Modele.getInstance(this).getCatastrophe();
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs().get(Blocs.ID_BLOC_CATAKIT);
		Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(), R.color.preparer, infoEntete.getImage());
		this.findViewById(R.id.entete_include).setVisibility(View.VISIBLE);
		((TextView)this.findViewById(R.id.titre)).setText(R.string.sepreparer_btn5);
		setCataBouton(R.id.btn1, cata.getPictoCatakitVousSoigner(), getString(R.string.sepreparer_catakit_btn1));
		setCataBouton(R.id.btn2, cata.getPictoCatakitVousProteger(), getString(R.string.sepreparer_catakit_btn2));
		setCataBouton(R.id.btn3, cata.getPictoCatakitVousSignaler(), getString(R.string.sepreparer_catakit_btn3));
		// btn4 is hidden and has no case in onClick; btn5 follows it directly.
		this.findViewById(R.id.btn4).setVisibility(View.GONE);
		setCataBouton(R.id.btn5, cata.getPictoCatakitVousAlimenter(), getString(R.string.sepreparer_catakit_btn5));

	}	
		
	@Override
	public void onClick(View v) {
		
		Intent i = new Intent(this, TemplateCatakit.class);
		switch(v.getId()) {
		case R.id.btn1:
			i.putExtra(TemplateCatakit.CATEGORIE, CataObjet.getCATAKIT_VOUSSOIGNER());
			// TITRE is put as the int string resource id, not as resolved text.
			i.putExtra(TemplateCatakit.TITRE, R.string.sepreparer_catakit_btn1);
			break;
		case R.id.btn2:
			i.putExtra(TemplateCatakit.CATEGORIE, CataObjet.getCATAKIT_VOUSPROTEGER());
			i.putExtra(TemplateCatakit.TITRE, R.string.sepreparer_catakit_btn2);
			break;
		case R.id.btn3:
			i.putExtra(TemplateCatakit.CATEGORIE, CataObjet.getCATAKIT_VOUSSIGNALER());
			i.putExtra(TemplateCatakit.TITRE, R.string.sepreparer_catakit_btn3);
			break;
		case R.id.btn5:
			i.putExtra(TemplateCatakit.CATEGORIE, CataObjet.getCATAKIT_VOUSALIMENTER());
			i.putExtra(TemplateCatakit.TITRE, R.string.sepreparer_catakit_btn5);
			break;
		}
		// An id without a case still starts TemplateCatakit, with no extras.
		startActivity(i);
	}
}
