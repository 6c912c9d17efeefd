/*
 * Restyles the generic popup for the preparation section: a different frame background, the
 * preparer colour on the close control, and content aligned to the top.
 */
package com.zalveza.crf.activities.sepreparer;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.PopupGenerique;

public class PopupSePreparer extends PopupGenerique {

	public static final String INTENT_DOMAINE = "intent_domaine";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after the superclass onCreate, so this styling is applied on top of that setup.
		this.findViewById(R.id.rl_bg).setBackgroundResource(R.drawable.cadre_popup_test);
		this.findViewById(R.id.popup_fermer).setBackgroundColor(this.getResources().getColor(R.color.preparer));
		
		LinearLayout ll = ((LinearLayout)this.findViewById(R.id.rl_parent_relative));
		ll.setGravity(Gravity.TOP);
	}

}
