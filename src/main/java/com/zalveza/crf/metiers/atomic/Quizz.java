/*
 * Holds a quiz: a localized title, three result texts and a question pool, with a method that
 * draws distinct random questions from the pool. The pool comes either from the quiz's own JSON
 * or, for the general quiz, from every gesture held by the Modele singleton. The context is used
 * only to reach that singleton.
 */
package com.zalveza.crf.metiers.atomic;

import android.content.Context;

import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.metiers.GestesQuiSauvent;
import com.zalveza.crf.metiers.Modele;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quizz implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final String titre;
	private final String texteMauvais;
	private final String texteMoyen;
	private final String texteBon;
	private final ArrayList<Question> questions;

	public Quizz(JSONObject obj, boolean general, Context context) throws JSONException {
		String language = CRFAndroid.getApplicationLanguage();
		
		this.titre = obj.getJSONArray("titre").getJSONObject(0).optString(language);
		this.texteMauvais = obj.getJSONArray("mauvais").getJSONObject(0).optString(language).replace("\r", "");
		this.texteMoyen = obj.getJSONArray("moyen").getJSONObject(0).optString(language).replace("\r", "");
		this.texteBon = obj.getJSONArray("bon").getJSONObject(0).optString(language).replace("\r", "");
		this.questions = new ArrayList<Question>();
		
		// The general branch ignores the questions key and reuses the same Question objects
		// already owned by each gesture's quiz.
		if (general) {
			GestesQuiSauvent gqs = Modele.getInstance(context).getGestesQuiSauvent();
			
			for (int i=0; i<gqs.getGestesQuiSauvent().size(); i++) {
				GesteQuiSauve geste = gqs.getGestesQuiSauvent().get(i);
				
				for (int j=0; j<geste.getQuizz().getQuestions().size(); j++) {
					this.questions.add(geste.getQuizz().getQuestions().get(j));
				}
			}
		} else {
			JSONArray arr = obj.optJSONArray("questions");
			
			for (int i=0;i<arr.length();i++)
				this.questions.add(new Question(arr.optJSONObject(i)));
		}
	}
	
	/**
	 * Draws nombreQuestions distinct questions and redraws any pick already chosen; for example,
	 * with a pool of 5 and nombreQuestions 3, repeats are redrawn until three different questions
	 * are collected. nombreQuestions must not exceed the pool size, or the retry loop cannot
	 * finish, and an empty pool makes nextInt throw.
	 */
	public ArrayList<Question> determinerQuestionsAPoser(int nombreQuestions) {
		ArrayList<Question> questionAPoser = new ArrayList<Question>();
		
		for (int i=0; i<nombreQuestions; i++) {
			Question q = questions.get(new Random().nextInt(questions.size()));
			
			// contains relies on equals, which Question does not override, so duplicates are
			// detected by identity.
			while (questionAPoser.contains(q)) {
				q = questions.get(new Random().nextInt(questions.size()));
			}
			
			questionAPoser.add(q);
		}
		
		return questionAPoser;
	}
	
	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public String getTexteBon() {
		return texteBon;
	}

	public String getTexteMauvais() {
		return texteMauvais;
	}

	public String getTexteMoyen() {
		return texteMoyen;
	}

	public String getTitre() {
		return titre;
	}
}
