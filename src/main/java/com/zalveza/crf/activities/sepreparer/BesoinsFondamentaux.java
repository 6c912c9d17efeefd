/*
 * Shows the five-button menu for the fundamental-needs section, built from that section's domains.
 * It also fills and reveals the header block with its title, text, image and the preparer colour.
 */
package com.zalveza.crf.activities.sepreparer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.Blocs;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Bloc;
import com.zalveza.crf.utils.view.Entete;

public class BesoinsFondamentaux extends TemplateMenu {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// The domains are set before the template onCreate receives the button ids, so the list is
		// already in place when that call runs.
		domaines = Modele.getInstance(this).getBesoinsFondamentaux().getDomaines();
		super.onCreate(savedInstanceState, new int[]{R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,R.id.btn5});
		Bloc infoEntete = Modele.getInstance(this).getBlocsEnTete().getBlocs().get(Blocs.ID_BLOC_BESOINSFONDAMENTAUX);
		Entete.setEntete(this, infoEntete.getTitre(), infoEntete.getTexte(), R.color.preparer, infoEntete.getImage());
		this.findViewById(R.id.entete_include).setVisibility(View.VISIBLE);
		((TextView)this.findViewById(R.id.titre)).setText(R.string.sepreparer_btn1);

	}
}
