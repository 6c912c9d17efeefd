/*
 * Shows a settings menu with two buttons. One opens LanguageSelection and the other opens
 * PopupGenerique with the first page of the legal mentions held by Modele. Labels come from
 * CRFAndroid's getTextFromJson. Unlike Mecene, this path opens LanguageSelection without setting
 * the settings flag.
 */
package lu.zentezo.crl.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.activities.PopupGenerique;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.view.TextViewCustomFont;

import java.io.Serializable;

/***
 * Class for showing various settings page to the user
 */
public class Settings extends MenuActivity implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_btn:
                // This screen is not finished, so LanguageSelection's own finish returns control
                // through Splash rather than to this menu.
                startActivity(new Intent(this, LanguageSelection.class));
                break;

            case R.id.credits_btn:

                Intent intentLegal = new Intent(this, PopupGenerique.class);
                // get(0) throws if the legal mentions have no pages. The Serializable cast is
                // needed to pick this putExtra overload, and it fails at runtime if the page type
                // does not implement Serializable.
                intentLegal.putExtra(AbstractPopupActivity.PAGES, (Serializable) Modele.getInstance(this).getMentionsLegales().getPages().get(0));

                startActivity(intentLegal);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        CRFAndroid applicationContext = (CRFAndroid)getApplication();

        ((Button)findViewById(R.id.settings_btn)).setText(applicationContext.getTextFromJson(8));
        ((Button)findViewById(R.id.credits_btn)).setText(applicationContext.getTextFromJson(9));

        TextViewCustomFont tv_titre = (TextViewCustomFont) findViewById(R.id.settings_title);
        // The title reuses index 8, the same text as the settings button.
        tv_titre.setText(applicationContext.getTextFromJson(8));

        /** Set the listeners**/
        findViewById(R.id.settings_btn).setOnClickListener(Settings.this);
        findViewById(R.id.credits_btn).setOnClickListener(Settings.this);

    }
}
