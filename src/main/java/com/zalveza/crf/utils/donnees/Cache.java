package com.zalveza.crf.utils.donnees;

import android.content.Context;
import android.content.SharedPreferences;

import com.croixrougeluxembourgeoise.crl.R;

/**
 * Gestion du cache. Deux méthodes sont définies pour écrire et lire le cache.
 */
public final class Cache {

    private static Cache cacheInstance = null;
    private static Context context = null;

    /**
     * Obtention d'une instance de ce singleton
     * 
     * @return une instance de ce singleton
     */
    public static final synchronized Cache getInstance(final Context pContext) {
        // Only the first caller's context is kept, and later contexts are ignored.
        if (cacheInstance == null) {
            context = pContext;
            cacheInstance = new Cache();
        }
        return cacheInstance;
    }

    /**
     * Constructeur par défaut, en privé pour interdire la création d'autres instances
     * 
     */
    private Cache() {
    }

    /**
     * Ecriture dans le cache. Le tuple clé/valeur est stocké dans les préférences de cache de l'application.
     * 
     * @param cle
     *            : clé à utiliser
     * @param valeur
     *            : valeur stockage
     */
    public void ecrireCache(final String cle, final String valeur) {
        // commit writes synchronously, so the value is stored before this method returns.
        final SharedPreferences.Editor editeur = context.getSharedPreferences(context.getString(R.string.cache_donnees), Context.MODE_PRIVATE).edit();
        editeur.putString(cle, valeur);
        editeur.commit();
    }

    /**
     * Lecture dans le cache. Le tuple clé/valeur est lu dans les préférences de cache de l'application.
     * 
     * @param cle
     *            : clé du tuple à lire
     */
    public String lireCache(final String cle) {
        final SharedPreferences share = context.getSharedPreferences(context.getString(R.string.cache_donnees), Context.MODE_PRIVATE);
        // An absent key reads as the empty string. InitDonnees relies on this to tell an empty
        // cache.
        return share.getString(cle, "");
    }


}
