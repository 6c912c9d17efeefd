/*
 * Popup that offers the two ways to alert rescue services: within the country through
 * AgirLuxembourg, or abroad through AgirEtranger. Its content is built by the inherited
 * genererContenu from the first page of step 3 in the model. A BouttonCrfSimple whose parameter
 * holds an Intent starts that Intent and closes this popup.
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

public class AgirAlerterSecours extends AbstractPopupActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The parent's handling runs first, before this popup starts the target screen.
		super.onClick(v);
		// A button without a parameter does nothing here. With one, the parameter is used as an
		// Intent, and finish() removes this popup so that back does not return to it.
		if((v instanceof BouttonCrfSimple) && ((BouttonCrfSimple) v).getParam()!=null){
    		startActivity((Intent) ((BouttonCrfSimple) v).getParam());
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same step-3 page whose items 1 and 2 supply the content of AgirLuxembourg
		// and AgirEtranger.
		Page page = Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0);
		// LinkedList keeps insertion order, so the AgirLuxembourg Intent is ahead of the
		// AgirEtranger one in the queue given to genererContenu.
		Queue<Intent> intents = new LinkedList<Intent>();
		intents.add(new Intent(this,AgirLuxembourg.class));
		intents.add(new Intent(this,AgirEtranger.class));

		// There are no phone numbers here (null), and WRAP_CONTENT is passed as the last argument;
		// the gravity reset on the next line applies to the layout that genererContenu filled.
		this.genererContenu(page,this,intents,null,R.drawable.agir_btn_rouge,LinearLayout.LayoutParams.WRAP_CONTENT);
		((LinearLayout) findViewById(R.id.rl_parent_relative)).setGravity(Gravity.NO_GRAVITY);
		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));
		
	}
}
