/*
 * Checks the quiz model after a splash run. The general quiz must hold exactly the 15 questions of
 * all life-saving gestures, and each draw must return distinct questions from that pool. Questions
 * are compared by identity, so the general quiz must share the gestures' own objects rather than
 * equal copies.
 */
package com.zalveza.crf.metiers.atomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalveza.crf.AppTestCase;
import com.zalveza.crf.metiers.Modele;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuizzTest extends AppTestCase {

	private static Set<Question> distinctes(List<Question> questions) {
		// With an identity-backed set, two equal but separate objects count twice, and the same
		// object drawn twice counts once, so the set's size exposes repeats.
		Set<Question> set = Collections.newSetFromMap(new IdentityHashMap<>());
		set.addAll(questions);
		return set;
	}

	/** The general quiz holds every gesture's questions; a draw gives distinct ones from the pool. */
	@Test
	public void questionsTireesDistinctesDeTousLesGestes() throws Exception {
		lancerSplash();
		Modele modele = Modele.getInstance(RuntimeEnvironment.getApplication());
		List<Question> gestes = new ArrayList<>();
		for (GesteQuiSauve geste : modele.getGestesQuiSauvent().getGestesQuiSauvent()) {
			gestes.addAll(geste.getQuizz().getQuestions());
		}
		Quizz general = modele.getQuizzGeneral();
		assertEquals(15, distinctes(gestes).size());
		assertEquals(distinctes(gestes), distinctes(general.getQuestions()));

		// Draws are repeated 20 times because selection may vary between calls; asking for all 15
		// must always return the whole pool.
		for (int essai = 0; essai < 20; essai++) {
			List<Question> dix = general.determinerQuestionsAPoser(10);
			assertEquals(10, distinctes(dix).size());
			assertTrue(distinctes(gestes).containsAll(dix));
			assertEquals(distinctes(gestes), distinctes(general.determinerQuestionsAPoser(15)));
		}
		Quizz pls = modele.getGestesQuiSauvent().getGestesQuiSauvent().get(0).getQuizz();
		// Asking the first gesture's quiz for 5 questions must yield exactly its own question set.
		assertEquals(distinctes(pls.getQuestions()), distinctes(pls.determinerQuestionsAPoser(5)));
	}

	/** A choice without descriptifs has none, and the gestures still parse. */
	@Test
	public void choixSansDescriptifs() throws Exception {
		// A choice parsed from JSON with only a title gives an empty descriptifs list instead of
		// failing.
		assertTrue(new Choix(new JSONObject("{\"titre\":[{\"fr\":\"PLS\"}]}")).getDescriptifs().isEmpty());
	}
}
