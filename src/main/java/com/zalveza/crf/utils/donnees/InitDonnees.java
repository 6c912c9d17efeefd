package com.zalveza.crf.utils.donnees;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.reseau.ClientWS;
import com.zalveza.crf.utils.reseau.ClientWSListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Gestion de l'initialisation de données. Réalise l'interaction avec le web service, la mise à jour du modèle et du cache.
 */
public class InitDonnees implements Runnable, ClientWSListener {

    /**
     * TAG is passed as the method name when results are forwarded to the listener.
     */
    private static String TAG = InitDonnees.class.getSimpleName();

    /**
     * Message codes for hdl. hdl was created without a Looper argument, so messages reach the
     * listener on the thread that built this object, and that thread needs a Looper.
     */
    private static final int PROGRESS_DATA = 8;
    private static final int PROGRESS_ACTUS = 9;
    private static final int OK = 10;
    private static final int ERROR = 11;

    private final ClientWSListener listener;

    private final Context context;

    // Validité du modèle
    private boolean modeleValide = true;

    // Client Web Service
    private final ClientWS clientWs;

    // Date de mise à jour
    private String dateMaj;
    /**
     * Read once at construction. notifierOK caches a new "datemaj" only once the data that goes
     * with it is cached, so a failed data call leaves the old date and the next start fetches again.
     */
    private final String dateLastMaj;

    // handler de notification
    private final Handler hdl = new Handler() {
        @Override
        public void handleMessage(final Message pMsg) {
            switch (pMsg.what) {
                case PROGRESS_DATA:
                    listener.notifierProgression(context.getString(R.string.donnees), (Long) pMsg.obj);
                    break;
                case PROGRESS_ACTUS:
                    listener.notifierProgression(context.getString(R.string.actualites_titre), (Long) pMsg.obj);
                    break;
                case OK:
                    listener.notifierOK(TAG, (String) pMsg.obj);
                    break;
                case ERROR:
                    listener.notifierKO(TAG, (Exception) pMsg.obj);
                    break;
                default:
                    Log.e(TAG, "Unhandled case : " + pMsg.what);
                    break;
            }
        }
    };

    /**
     * Constructeur du service InitDonnees, génère le client web service et initialise
     * 
     * @param pContext
     *            : contexte l'application
     */
    public InitDonnees(final Context pContext, final ClientWSListener pListener) {
        this.listener = pListener;
        this.context = pContext;
        clientWs = new ClientWS(this.context, this);
        dateMaj = null;
        dateLastMaj = Cache.getInstance(this.context).lireCache("datemaj");
    }

    /**
     * Vérifie la construction du modèle
     * 
     * @return état du modèle
     */
    public boolean isModeleValide() {
        return modeleValide;
    }

    @Override
    public void notifierKO(final String methode, final Exception exception) {

        // The model's validity is refreshed before the error is forwarded, so run sees the current
        // state.
        modeleValide = Modele.getInstance(context).isValide();

        final Message mes = new Message();
        mes.what = ERROR;
        mes.obj = exception;
        hdl.sendMessage(mes);
    }

    @Override
    public void notifierOK(final String methode, final String donnees) {
        try {
            final Cache cache = Cache.getInstance(context);
            // The actus response comes first. If its date differs, the data service is called, and
            // that response comes back here through the else branch.
            if (context.getString(R.string.ws_actus).equals(methode)) {

                Log.d("multiLanguage", "******************************");
                Log.d("multiLanguage", "context.getString(R.string.ws_actus) --> " + context.getString(R.string.ws_actus));

                // On garde la réponse du web service dans des champs JSON et dans le cache
                final JSONObject actus = new JSONObject(new JSONTokener(donnees));
                // A missing "datemaj" or "liste" key throws JSONException, which is reported as
                // ERROR.
                dateMaj = actus.getString("datemaj");
                cache.ecrireCache("liste", actus.getString("liste"));

                // On teste si on a besoin de récuperer les données
                if (dateLastMaj.equals(dateMaj)) {

                    Log.d("multiLanguage", "******************************");
                    Log.d("multiLanguage", "Données à jour");

                    // Donnees déjà à jour
                    modeleValide = Modele.getInstance(context).isValide();
                    final Message mes = new Message();
                    mes.what = OK;
                    mes.obj = "Données à jour";
                    hdl.sendMessage(mes);

                } else {

                    // Besoin de mettre à jour le modèle, on va appeler le web service
                    Log.d("multiLanguage", "******************************");
                    Log.d("multiLanguage", "else 1");
                    clientWs.appelerWs(context.getString(R.string.ws_donnees));
                }

            } else {
                // Mise en cache des données
                Log.d("multiLanguage", "******************************");
                Log.d("multiLanguage", "else 2");
                // Any method other than ws_actus is treated as the data response and is cached as
                // is under "donnees".
                cache.ecrireCache("donnees", donnees);
                cache.ecrireCache("datemaj", dateMaj);

                // Nouvelle version du modèle, on notifie l'écouteur
                modeleValide = Modele.getInstance(context).isValide();
                final Message mes = new Message();
                mes.what = OK;
                mes.obj = "Données mises à jour";
                hdl.sendMessage(mes);
            }

        } catch (final JSONException e) {
            // Erreur de conversion en JSON
            final Message mes = new Message();
            mes.what = ERROR;
            mes.obj = e;
            hdl.sendMessage(mes);
        }
    }

    @Override
    public void notifierProgression(final String methode, final Long pourcentage) {
        final Message mes = new Message();
        // Progress is tagged by the call in flight, so the listener can label it as news or data.
        if (context.getString(R.string.ws_actus).equals(methode)) {
            mes.what = PROGRESS_ACTUS;
        } else {
            mes.what = PROGRESS_DATA;
        }
        mes.obj = pourcentage;
        hdl.sendMessage(mes);
    }

    /**
     * Reads the asset cache.txt in 256-byte chunks, decodes it as UTF-8 once whole, strips
     * carriage returns and stores it as the cached data, which the next Modele.getInstance parses.
     * A failure is only logged.
     */
    public void preRemplirCache() {
        try {
            final InputStream fileIo = context.getAssets().open("cache.txt");
            final StringBuffer buffer = new StringBuffer();
            final ByteArrayOutputStream octets = new ByteArrayOutputStream();
            final byte[] data = new byte[256];
            while (true) {
                final int len = fileIo.read(data);
                if (-1 == len) {
                    break;
                }
                octets.write(data, 0, len);
            }
            buffer.append(octets.toString("UTF-8").replaceAll("\r", ""));
            fileIo.close();
            Log.d("multiLanguage", "buffer --> " + buffer.toString());
            Cache.getInstance(context).ecrireCache("donnees", buffer.toString());
            Modele.resetModele();
        } catch (final Exception exc) {
            Log.d(TAG, " Problème ouverture du fichier : " + exc);
        }
    }

    @Override
    public void run() {

        // Lecture du cache pré-rempli si aucune date de mise à jour n'est en cache
        if (dateLastMaj.length() == 0) {
            preRemplirCache();
        }

        // Appel du web service des actualités
        clientWs.appelerWs(context.getString(R.string.ws_actus));

        // modeleValide starts true, so this branch runs only when a callback has set it false.
        if (!isModeleValide()) {

            Log.d("multiLanguage", "am if vun der run()");
            // Modèle invalide, on va utiliser le cache des assets cache.txt
            preRemplirCache();

            // Nouvelle version du modèle, on notifie l'écouteur
            modeleValide = Modele.getInstance(context).isValide();
            final Message mes = new Message();
            mes.what = OK;
            mes.obj = "Données mises à jour à partir du cache pré-rempli";
            hdl.sendMessage(mes);
        }
    }
}
