/*
 * Runs a timed multiple-choice quiz for activities whose layout has three answer buttons, a timer
 * text and question labels. onCreate picks the questions, or the general quiz when no quizz was
 * set beforehand. lancerQuizz shows the first question and starts a one-second countdown. Each
 * answer or timeout goes through onClick, which marks the buttons, counts good answers and
 * schedules the next question after a short delay. Two kinds of TimerTask share the single timer
 * field: incrementerTimer ticks the countdown and relancerTimer brings the next question, and both
 * hand their work to the UI thread. After the last question, ResultatQuizzGQS receives the quiz
 * type and the score.
 */
package com.zalveza.crf.activities.gqs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.Question;
import com.zalveza.crf.metiers.atomic.Quizz;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractQuizz extends MenuActivity implements View.OnClickListener
{
    /**
     * Number of questions drawn for the general quiz, and the count at which a general quiz ends.
     */
    public static final int NBR_QUESTIONS_GENERAL = 10;

    /**
     * Seconds allowed per question; remplirQuestionnaire resets the countdown to this value.
     */
    private static final int TEMPS_IMPARTI = 15;

    /**
     * A quiz whose question list has exactly this size is treated as specific and ends after this
     * many answers.
     */
    public static final int NBR_QUESTIONS_SPECIFIQUE = 5;

    /**
     * Milliseconds the feedback stays on screen after a right answer before the next question;
     * onResume also uses this delay.
     */
    private static final int LATENCE_OK = 3000;

    /**
     * Longer delay after a wrong answer or a timeout, which leaves time to see the marked right
     * answer.
     */
    private static final int LATENCE_KO = 5000;

    private static final int TYPE_GENERAL = 0;

    private static final int TYPE_SPECIFIQUE = 1;
    /**
     * Indexes 0, 1 and 2 match answers A, B and C, the same indexing that getBonneReponse is
     * compared against.
     */
    private final int[] idsBtns = new int[] { R.id.reponse_a, R.id.reponse_b, R.id.reponse_c };

    private ArrayList<Question> questions;

    private int nbrBonnesReponses;

    /**
     * Zero-based index of the current question; onClick increments it right after scoring, so
     * remplirQuestionnaire then reads the next question.
     */
    private int numeroQuestion;

    /**
     * Holds whichever Timer is running; a cancelled Timer takes no new tasks, so every restart
     * creates a new one.
     */
    private Timer timer;
    /**
     * Remaining seconds for the current question, changed only on the UI thread.
     */
    private int secondeCourante;

    private Button reponseA;
    private Button reponseB;
    private Button reponseC;

    /**
     * Subclasses set this before calling onCreate to choose their own quiz; if it is left null,
     * the general quiz is loaded.
     */
    protected Quizz quizz;

    /**
     * TYPE_GENERAL or TYPE_SPECIFIQUE, chosen in onCreate; it decides after how many answers the
     * quiz ends.
     */
    private int type;

    /**
     * Set by onPause so that onResume restarts a timer only after a real pause, and not on the
     * first resume after onCreate, when lancerQuizz has already started one.
     */
    private boolean enPause;

    protected void arreterTimer()
    {
        // The null check covers a call made before any timer exists.
        if (timer != null)
        {
            timer.cancel();
        }
    }

    protected void lancerQuizz()
    {
        timer = new Timer();
        // The first tick comes after one second and then every second, so with TEMPS_IMPARTI at 15
        // the timeout comes about 15 seconds after the question appears.
        timer.schedule(new incrementerTimer(), 1000, 1000);

        // Fills the first question and assigns the button fields that onClick and onResume use.
        remplirQuestionnaire();

    }

    // ==========================================================================================
    // == onclick reponses
    // ==========================================================================================
    @Override
    public void onClick(View view)
    {
        // Listeners come off first so no second answer is taken during the feedback delay;
        // onResume also reads their absence as that delay.
        reponseA.setOnClickListener(null);
        reponseB.setOnClickListener(null);
        reponseC.setOnClickListener(null);

        // determiner la case cliquee
        int indexReponse = -1;
        // A null view, sent by the countdown at zero, leaves indexReponse at -1.
        for (int i = 0; i < idsBtns.length; i++)
        {
            if (view != null && view.getId() == idsBtns[i])
            {
                indexReponse = i;
            }
        }

        // verifier si bonne rep :
        int indexBonneReponse = questions.get(numeroQuestion).getBonneReponse();

        // bonne reponse
        if (indexReponse == indexBonneReponse)
        {
            view.setBackgroundResource(R.drawable.gqs_btn_quizz_ok);
            nbrBonnesReponses++;

            // The ticking timer is replaced by a one-shot relancerTimer that shows the next
            // question after LATENCE_OK.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new relancerTimer(), LATENCE_OK);
        }
        // mauvaise reponse
        else
        {
            // The view is null on a timeout, and then only the right answer gets marked.
            if (view != null)
            {
                view.setBackgroundResource(R.drawable.gqs_btn_quizz_ko);
            }
            // The right answer gets the ok background on a wrong click and on a timeout alike.
            findViewById(idsBtns[indexBonneReponse]).setBackgroundResource(R.drawable.gqs_btn_quizz_ok);

            arreterTimer();
            timer = new Timer();
            timer.schedule(new relancerTimer(), LATENCE_KO);
        }

        // ***********************************************************************************
        // relancer timer et afficher nouvelle popup
        // ***********************************************************************************

        // verifier si tout les questions sont faites :
        numeroQuestion++;
        // Example: in a general quiz the tenth answer makes numeroQuestion 10 and the results
        // open. Cancelling the timer also drops the pending relancerTimer, which would otherwise
        // read past the last question.
        if (numeroQuestion == NBR_QUESTIONS_GENERAL && type == TYPE_GENERAL)
        {
            timer.cancel();
            Intent intent = new Intent(this, ResultatQuizzGQS.class);
            intent.putExtra(ResultatQuizzGQS.QUIZZ_GENERAL, true);
            intent.putExtra(ResultatQuizzGQS.NBR_BONNES_REPONSES, nbrBonnesReponses);
            startActivity(intent);
            finish();
            return;
        }
        else if (numeroQuestion == NBR_QUESTIONS_SPECIFIQUE && type == TYPE_SPECIFIQUE)
        {
            // Same ending for a specific quiz after its fifth answer; the boolean extra tells
            // ResultatQuizzGQS which kind of quiz ended.
            timer.cancel();
            Intent intent = new Intent(this, ResultatQuizzGQS.class);
            intent.putExtra(ResultatQuizzGQS.QUIZZ_GENERAL, false);
            intent.putExtra(ResultatQuizzGQS.NBR_BONNES_REPONSES, nbrBonnesReponses);
            startActivity(intent);
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Subclasses set quizz before calling this: OngletsGQS does, QuizzGQS does not.
        if (quizz == null)
        {
            // si pas passe le quizz, chargement du general
            quizz = Modele.getInstance(this).getQuizzGeneral();
            // The general quiz draws NBR_QUESTIONS_GENERAL questions, while a given quiz uses all
            // of its questions.
            questions = quizz.determinerQuestionsAPoser(NBR_QUESTIONS_GENERAL);
            type = TYPE_GENERAL;
        }
        else
        {
            // si on clique depuis un GQS, chargement du quizz reduit
            questions = quizz.getQuestions();
            // Example: a quiz with 5 questions becomes specific and ends after 5 answers; any
            // other size becomes general and ends only when numeroQuestion reaches 10.
            if (questions.size() == NBR_QUESTIONS_SPECIFIQUE)
            {
                type = TYPE_SPECIFIQUE;
            }
            else
            {
                type = TYPE_GENERAL;
            }
        }

    }

    /**
     * Leaving the screen in any way stops the countdown, or the delay before the next question, so
     * no tick fires onClick meanwhile. onResume starts it again.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        enPause = true;
        arreterTimer();
    }

    /**
     * Back on the quiz, the countdown goes on where it was, or, during the feedback delay, the next
     * question comes. Not once the quiz area was left for the descriptifs (OngletsGQS's left tab).
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (enPause && findViewById(R.id.rl_quizz).getVisibility() == View.VISIBLE)
        {
            timer = new Timer();
            // If the listeners are present, the countdown was running and the ticks resume from
            // secondeCourante. If they are absent, the pause fell in the feedback delay, and the
            // next question comes after LATENCE_OK whichever delay was pending.
            if (reponseA.hasOnClickListeners())
            {
                timer.schedule(new incrementerTimer(), 1000, 1000);
            }
            else
            {
                timer.schedule(new relancerTimer(), LATENCE_OK);
            }
        }
        enPause = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Stops the countdown before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            arreterTimer();
        }

        return super.onKeyDown(keyCode, event);
    }

    private class incrementerTimer extends TimerTask
    {
        @Override
        public void run()
        {
            // Timer tasks run on the Timer's own thread, so the view updates and the countdown
            // move to the UI thread, where onClick also runs.
            AbstractQuizz.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    TextView timerTxt = ((TextView) findViewById(R.id.timer));
                    secondeCourante = secondeCourante - 1;
                    timerTxt.setText(secondeCourante + "");

                    // At zero the question times out and goes through onClick with a null view.
                    if (secondeCourante == 0)
                    {
                        onClick(null);
                    }
                }
            });
        }
    }

    private class relancerTimer extends TimerTask
    {
        @Override
        public void run()
        {
            AbstractQuizz.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    reponseA.setOnClickListener(AbstractQuizz.this);
                    reponseB.setOnClickListener(AbstractQuizz.this);
                    reponseC.setOnClickListener(AbstractQuizz.this);

                    // Replaces the one-shot Timer that ran this task with a new ticking one.
                    timer = new Timer();
                    timer.schedule(new incrementerTimer(), 1000, 1000);

                    remplirQuestionnaire();
                    Log.d(null, "TIMER RELANCE");
                }
            });
        }
    }

    private void remplirQuestionnaire()
    {
        // numeroQuestion must be below the size of questions.
        Question question = questions.get(numeroQuestion);

        ((TextView) findViewById(R.id.position_quizz)).setText(numeroQuestion + 1 + ".");

        ((TextView) findViewById(R.id.question_quizz)).setText(question.getTitre());

        // Each question starts its countdown again from TEMPS_IMPARTI.
        secondeCourante = TEMPS_IMPARTI;
        ((TextView) findViewById(R.id.timer)).setText(secondeCourante + "");

        // Each button gets its normal background back, which clears the ok or ko marks from the
        // previous answer, and gets its listener again.
        reponseA = (Button) findViewById(R.id.reponse_a);
        reponseA.setBackgroundResource(R.drawable.gqs_btn_quizz_normal);
        reponseA.setText(question.getReponseA());
        reponseA.setOnClickListener(this);

        reponseB = (Button) findViewById(R.id.reponse_b);
        reponseB.setBackgroundResource(R.drawable.gqs_btn_quizz_normal);
        reponseB.setText(question.getReponseB());
        reponseB.setOnClickListener(this);

        reponseC = (Button) findViewById(R.id.reponse_c);
        reponseC.setBackgroundResource(R.drawable.gqs_btn_quizz_normal);
        reponseC.setText(question.getReponseC());
        reponseC.setOnClickListener(this);

    }

}
