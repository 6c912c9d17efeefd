/*
 * Standalone general quiz: it shows the quiz area of its layout, leaves quizz null so that
 * AbstractQuizz loads the general quiz, then starts it.
 */
package com.zalveza.crf.activities.gqs;

import android.os.Bundle;
import android.view.View;

import com.croixrougeluxembourgeoise.crl.R;

public class QuizzGQS extends AbstractQuizz
{
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.gqs_quizz);
        findViewById(R.id.rl_quizz).setVisibility(View.VISIBLE);
        super.onCreate(savedInstanceState);
        
        lancerQuizz();
    }
}
