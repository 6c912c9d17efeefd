/*
 * Shows the mecene layout as a MenuActivity. Its settings button raises CRFAndroid's settings flag
 * before it opens LanguageSelection on top of this screen.
 */
package lu.zentezo.crl.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.MenuActivity;

public class Mecene extends MenuActivity implements View.OnClickListener {


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.settings_btn:
				CRFAndroid applicationContext = (CRFAndroid)getApplication();
				applicationContext.setSettingsFlag(true);
				startActivity(new Intent(this, LanguageSelection.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mecene);
		findViewById(R.id.settings_btn).setOnClickListener(this);
	}


}
