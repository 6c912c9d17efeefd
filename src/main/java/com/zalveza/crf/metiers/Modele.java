/*
 * Builds and holds one in-memory copy of the app's content, parsed from two cached JSON texts.
 * getInstance creates the single Modele on first call and hands it to initialiserModele. That
 * method reads the "liste" text into the news list and the "donnees" object into one field per
 * section, then records in the valide flag whether parsing finished. The getters and setters only
 * read and write those fields; no setter checks its argument. resetModele drops the instance so
 * the next getInstance call rebuilds everything from the cache.
 */
package com.zalveza.crf.metiers;

import android.content.Context;
import android.util.Log;

import com.zalveza.crf.metiers.atomic.Catastrophe;
import com.zalveza.crf.metiers.atomic.Domaine;
import com.zalveza.crf.metiers.atomic.Etapes;
import com.zalveza.crf.metiers.atomic.Evenement;
import com.zalveza.crf.metiers.atomic.Quizz;
import com.zalveza.crf.utils.donnees.Cache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Modele {
	/**
	 * Static, so it is shared by every instance; the constructor overwrites it, and getInstance
	 * relies on that assignment having run before it passes this field to initialiserModele.
	 */
	private static Context context;
	private final static String TAG = Modele.class.getSimpleName();

	/**
	 * The single instance; null until the first getInstance call and again after resetModele.
	 */
	private static Modele modele = null;

	/**
	 * The next getInstance call parses the cache again; references callers already hold to the old
	 * instance keep their old data.
	 */
	public static void resetModele() {
		modele = null;

	}

	/**
	 * Static and synchronized, so two threads cannot both see null and build two models. Later
	 * calls ignore pContext and return the same object, even when its parse failed, until
	 * resetModele is called.
	 */
	public final static synchronized Modele getInstance(final Context pContext) {
		Log.d("toutJson", "Modele.modele == null --> " + (modele == null));
		if (modele == null) {
			Log.d("toutJson", "constructor Model am if **************");
			modele = new Modele(pContext);
			// Keeps isValide false while the model is being filled, so it stays false if
			// initialiserModele does not finish.
			modele.setValide(false);
			// Passes the static context, which the constructor has just set from pContext.
			modele.setValide(initialiserModele(context, modele));
		}
		Log.d("toutJson", "Modele.modele.isValid() --> " + modele.isValide());

		return modele;
	}

	/**
	 * Parses the sections in the order below. The first missing key or malformed value raises a
	 * JSONException and stops the sequence: sections already set keep their values, the rest stay
	 * null, and false is returned. A NullPointerException during parsing is caught the same way.
	 */
	public static boolean initialiserModele(final Context context, final Modele modele) {
		Log.d("toutJson", "initialiserModele(final Context context, final Modele modele)");
		boolean valid = false;
		final Cache cache = Cache.getInstance(context);

		try {
			// News are optional: an empty "liste" text leaves actualites null instead of failing
			// the whole model. The text is read twice, once for the check and once to parse.
			if (cache.lireCache("liste").length() != 0)
				modele.setActualites(new Actualites(new JSONArray(new JSONTokener(cache.lireCache("liste")))));

			// Unlike "liste", "donnees" is required, and every key read below must be present in
			// it, since getJSONArray and getJSONObject throw on a missing key.
			final JSONObject donnees = new JSONObject(new JSONTokener(cache.lireCache("donnees")));

			modele.setDomainesAction(new Domaines(donnees.getJSONArray("domainesaction")));
			modele.setEtapes(new Etapes(donnees.getJSONObject("etapes"), donnees.getJSONObject("sos3"), donnees.getJSONArray("sos41"), donnees.getJSONArray("sos42")));
			modele.setBlocsEnTete(new Blocs(donnees.getJSONArray("blocs")));
			modele.setVosDons(new Domaines(donnees.getJSONArray("vosdons")));
			modele.setHistorique(new Domaine(donnees.getJSONObject("historique")));
			modele.setMentionsLegales(new Domaine(donnees.getJSONObject("mentions")));

			modele.setButtons(new ButtonsCrl(donnees.getJSONArray("buttons")));
			modele.setGestesQuiSauvent(new GestesQuiSauvent(donnees.getJSONArray("gestes"), context));
			modele.setQuizzGeneral(new Quizz(donnees.getJSONObject("quizzgeneral"), true, context));
			modele.setCatastrophe(new Catastrophe(donnees.getJSONObject("catastrophe")));
			modele.setAlerte(new Domaine(donnees.getJSONObject("alerte")));
			modele.setBesoinsFondamentaux(new Domaines(donnees.getJSONArray("besoinsfondamentaux")));
			modele.setCataNaturelles(new Domaines(donnees.getJSONArray("catanaturelles")));
			modele.setCataTechnologiques(new Domaines(donnees.getJSONArray("catatechnologiques")));
			modele.setCataKit(new CataKit(donnees.getJSONArray("catakit")));

			modele.setEvenement(new Evenement(donnees.getJSONObject("evenement")));

			modele.setPays(new Payss(donnees.getJSONArray("pays")));
			modele.setDaes(new Daes(donnees.getJSONArray("dae")));

			// Reached only when every section above parsed without an exception.
			valid = true;
		} catch (final JSONException exc) {
			Log.d(TAG, "Erreur durant l'init du modele" + exc.getStackTrace());
		} catch (NullPointerException exc) {
			Log.d("fdsexception", "problem am Modele --> " + exc);
		}

		return valid;

	}

	private Actualites actualites;
	private Evenement evenement;
	private Domaines domainesAction;
	private Etapes etapes;
	private Lieux lieux;
	private Domaine historique;
	private CataKit cataKit;
	private Domaines vosDons;
	private Domaine mentionsLegales;
	private ButtonsCrl buttons;
	private Daes daes;
	private Payss pays;
	private GestesQuiSauvent gestesQuiSauvent;

	private Blocs blocsEnTete;
	private Domaine alerte;
	private Domaines cataNaturelles;
	private Domaines cataTechnologiques;
	private Domaines besoinsFondamentaux;
	private Catastrophe catastrophe;

	/** Quizz general d'accueil */
	private Quizz quizzGeneral;

	/**
	 * Result of the last initialiserModele run on this instance; false while it is running and
	 * after any caught failure.
	 */
	private boolean valide;

	/**
	 * Private, so instances come only from getInstance; it stores the context in the static field,
	 * replacing any earlier one.
	 */
	private Modele(final Context pContext) {
		context = pContext;
	}

	public Actualites getActualites() {
		return actualites;
	}

	public Domaine getAlerte() {
		return alerte;
	}

	public Domaines getBesoinsFondamentaux() {
		return besoinsFondamentaux;
	}

	public Blocs getBlocsEnTete() {
		return blocsEnTete;
	}

	public CataKit getCataKit() {
		return cataKit;
	}

	public Domaines getCataNaturelles() {
		return cataNaturelles;
	}

	public Catastrophe getCatastrophe() {
		return catastrophe;
	}

	public Domaines getCataTechnologiques() {
		return cataTechnologiques;
	}

	public Daes getDaes() {
		return daes;
	}

	public Domaines getDomainesAction() {
		return domainesAction;
	}

	public Etapes getEtapes() {
		return etapes;
	}

	public Evenement getEvenement() {
		return evenement;
	}

	public GestesQuiSauvent getGestesQuiSauvent() {
		return gestesQuiSauvent;
	}

	public Domaine getHistorique() {
		return historique;
	}

	public Lieux getLieux() {
		return lieux;
	}

	public Domaine getMentionsLegales() {
		return mentionsLegales;
	}

	public Payss getPays() {
		return pays;
	}

	public Quizz getQuizzGeneral() {
		return quizzGeneral;
	}

	public Domaines getVosDons() {
		return vosDons;
	}

	public boolean isValide() {
		return valide;
	}

	public void setActualites(final Actualites actualites) {
		this.actualites = actualites;
	}

	public void setAlerte(final Domaine alerte) {
		this.alerte = alerte;
	}

	public void setBesoinsFondamentaux(final Domaines besoinsFondamentaux) {
		this.besoinsFondamentaux = besoinsFondamentaux;
	}

	public void setBlocsEnTete(final Blocs blocsEnTete) {
		this.blocsEnTete = blocsEnTete;
	}

	public void setCataKit(final CataKit cataKit) {
		this.cataKit = cataKit;
	}

	public void setCataNaturelles(final Domaines cataNaturelles) {
		this.cataNaturelles = cataNaturelles;
	}

	public void setCatastrophe(final Catastrophe catastrophe) {
		this.catastrophe = catastrophe;
	}

	public void setCataTechnologiques(final Domaines cataTechnologiques) {
		this.cataTechnologiques = cataTechnologiques;
	}

	public void setDaes(final Daes daes) {
		this.daes = daes;
	}

	public void setDomainesAction(final Domaines domainesAction) {
		this.domainesAction = domainesAction;
	}

	public void setEtapes(final Etapes etapes) {
		this.etapes = etapes;
	}

	public void setEvenement(final Evenement evenement) {
		this.evenement = evenement;
	}

	public void setGestesQuiSauvent(final GestesQuiSauvent gestesQuiSauvent) {
		this.gestesQuiSauvent = gestesQuiSauvent;
	}

	public void setHistorique(final Domaine historique) {
		this.historique = historique;
	}

	public void setLieux(final Lieux lieux) {
		this.lieux = lieux;
	}

	public void setMentionsLegales(final Domaine mentionsLegales) {
		this.mentionsLegales = mentionsLegales;
	}

	public void setPays(final Payss pays) {
		this.pays = pays;
	}

	public void setQuizzGeneral(final Quizz quizzGeneral) {
		this.quizzGeneral = quizzGeneral;
	}

	public void setValide(final boolean valide) {
		this.valide = valide;
	}

	public void setVosDons(final Domaines vosDons) {
		this.vosDons = vosDons;
	}

	public ButtonsCrl getButtons() {
		return buttons;
	}

	public void setButtons(final ButtonsCrl buttons) {
		this.buttons = buttons;
	}

}
