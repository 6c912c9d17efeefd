/*
 * Popup for alerting rescue services from abroad: its content comes from the first sub-page of
 * item 2 of step 3, and the button carrying an Intent opens the country list (AgirListePays).
 * After that hand-off this popup closes, so back does not return to it.
 */
package com.zalveza.crf.activities.agir;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Page;
import com.zalveza.crf.utils.view.BouttonCrfSimple;

import java.util.LinkedList;
import java.util.Queue;

public class AgirEtranger extends AbstractPopupActivity {

	public void onClick(View v) {
		super.onClick(v);
		// Only a BouttonCrfSimple that carries a parameter starts anything; that parameter is the
		// Intent queued in onCreate.
		if((v instanceof BouttonCrfSimple) && ((BouttonCrfSimple) v).getParam()!=null){
	    		startActivity((Intent) ((BouttonCrfSimple) v).getParam());
	    		finish();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Navigation path: step-3 domain → page 0 → item 2 → page 0. AgirFicheEtranger reads page
		// 1 of the same item, and AgirLocaliser reads this page's title.
		Page page = Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0).getItems().get(2).getPages().get(0);
		// The queue holds a single Intent, so at most one generated button can carry a target.
		Queue<Intent> futuresPopup = new LinkedList<Intent>();
		futuresPopup.add(new Intent(this,AgirListePays.class));
		
		// No phone numbers are passed (null). Unlike AgirAlerterSecours and AgirLuxembourg's
		// sibling calls, no layout-size argument is given.
		this.genererContenu(page,this,futuresPopup,null,R.drawable.agir_btn_rouge);
		((LinearLayout) findViewById(R.id.rl_parent_relative)).setGravity(Gravity.NO_GRAVITY);

		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));

	}
}
