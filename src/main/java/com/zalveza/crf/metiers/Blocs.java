package com.zalveza.crf.metiers;

import com.zalveza.crf.metiers.atomic.Bloc;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocs are keyed by their JSON type, not by position; when a type repeats, the later bloc
 * replaces the earlier one. The ID constants are not final, and a missing type makes get() return
 * null.
 */
public class Blocs {
    
    /** Bloc de la page d'accueil "Catastrophe" */
    public static int ID_BLOC_ACCUEIL_CATA = 0;
    /** Bloc de la page d'accueil "Faire un don" */
    public static int ID_BLOC_ACCUEILDONS = 1;
    /** Bloc de la page d'accueil "Les gestes qui sauvent" */
    public static int ID_BLOC_ACCUEILGQS = 2;
    /** Bloc de la page d'accueil "SOS" */
    public static int ID_BLOC_ACCUEILSOS = 3;
    /** Bloc de la page d'accueil institutionnelle */
    public static int ID_BLOC_ACCUEILINSTIT = 8;
    /** Bloc "Vos dons" */
    public static int ID_BLOC_VOSDONS = 4;
    /** Bloc "Résultat du quizz" */
    public static int ID_BLOC_RESULTATQUIZZ = 5;
    /** Bloc "Besoins fondamentaux" */
    public static int ID_BLOC_BESOINSFONDAMENTAUX = 6;
    /** Bloc "CataKit" */
    public static int ID_BLOC_CATAKIT = 7;
    
    /** Table associative des ids de blocs et des blocs correspondants */
	private final HashMap<Integer, Bloc> blocs;
	
	/**
	 * Remplit la table avec le contenu du JSON reçu en paramètre
	 * @param jBlocs JSON reçu
	 * @throws NumberFormatException
	 * @throws JSONException
	 */
	public Blocs(JSONArray jBlocs) throws NumberFormatException, JSONException{
		blocs = new HashMap<Integer, Bloc>();
		for(int i = 0; i < jBlocs.length(); i++){
			JSONObject jBloc = jBlocs.optJSONObject(i);
			Bloc bloc = new Bloc(jBloc);
			blocs.put(bloc.getType(), bloc);
		}
	}

	public HashMap<Integer, Bloc> getBlocs() {
		return blocs;
	}
	
}
