/*
 * Lets the user choose French or German as the app language. onCreate labels the two buttons and
 * the title with text looked up by index through CRFAndroid's getTextFromJson, then registers this
 * activity as their click listener. A tap on either button clears the shared Modele, stores the
 * chosen code both through the static CRFAndroid setter and in the application's preferences, and
 * then restarts the app flow at Splash.
 */
package lu.zentezo.crl.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.Splash;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.view.TextViewCustomFont;

/***
 * Class for the selection of an language instance
 */
public class LanguageSelection extends Activity implements View.OnClickListener{

    public static String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        // The cast throws ClassCastException unless the application object is a CRFAndroid.
        CRFAndroid applicationContext = (CRFAndroid)getApplication();

        ((Button)findViewById(R.id.language_btn_de)).setText(applicationContext.getTextFromJson(12));
        ((Button)findViewById(R.id.language_btn_fr)).setText(applicationContext.getTextFromJson(11));


        TextViewCustomFont tv_titre = (TextViewCustomFont) findViewById(R.id.languageSelection_title);
        tv_titre.setText(applicationContext.getTextFromJson(8));

        /** Set the listeners**/
        findViewById(R.id.language_btn_de).setOnClickListener(LanguageSelection.this);
        findViewById(R.id.language_btn_fr).setOnClickListener(LanguageSelection.this);
    }


    @Override
    public void onClick(View view) {


        CRFAndroid applicationContext = (CRFAndroid)getApplication();

        switch (view.getId()) {
            case R.id.language_btn_fr:
                Log.i("localization", "fr button touched");

                // The order is the same for both languages: reset Modele, set the language for the
                // running process, persist it, and only then start Splash.
                Modele.resetModele();
                CRFAndroid.setApplicationLanguage("fr");
                applicationContext.setLanguagePreferences("fr");
                // "fr" and "de" are the only codes this screen can pass; taps on any other view
                // fall through the switch and do nothing.
                openSplash();
                break;

            case R.id.language_btn_de:

                Log.i("localization", "de button touched");
                Modele.resetModele();
                CRFAndroid.setApplicationLanguage("de");
                applicationContext.setLanguagePreferences("de");
                openSplash();
                break;

        }
    }


    private void openSplash(){
        Log.d("localization", "start splash");
        Intent intent = new Intent(this, Splash.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back from Splash does not
        // return to the language choice.
        this.finish();
    }

}
