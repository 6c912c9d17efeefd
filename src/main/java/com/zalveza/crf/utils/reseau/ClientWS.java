package com.zalveza.crf.utils.reseau;

import android.content.Context;
import android.util.Log;

import com.croixrougeluxembourgeoise.crl.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Le client de Web Service permet de communiquer avec le serveur pour obtenir des documents json. Il notifie la progression et le contenu obtenu.
 */
public class ClientWS {

    private static final String TAG = ClientWS.class.getSimpleName();

    /**
     * Response bytes are read in chunks of this size, and progress is reported once per chunk.
     */
    private static final int RESPONSE_BA_SIZE = 256;
    private static final float CENT = 100f;

    private final ClientWSListener listener;

    private final Context context;

    private static final String ENCODING = "UTF-8";

    /**
     * Constructeur du client Web Service, initialise simplement le listener avec lequel le client va notifier l'arrivée des données
     * 
     * @param pListener
     */
    public ClientWS(final Context pContext, final ClientWSListener pListener) {
        listener = pListener;
        context = pContext;
    }

    /**
     * Appelle la méthode donnée et transmet la réponse à l'écouteur.
     * 
     * @param pMethode
     *            : méthode appelée sur le web service
     */
    public void appelerWs(final String pMethode) {

        // Construction de l'adresse
        final String url = getUrl(pMethode);
        Log.d(TAG, "url 123456 " + url);

        // Construction de la méthode http avec l'url précedemment générée
        final HttpGet get = new HttpGet(url);
        get.addHeader("User-Agent", "gzip");

        // Utilisation d'un HttpClient par défaut
        final HttpClient client = new DefaultHttpClient();

        // Mémoire tampon comportant la réponse du web service
        final StringBuffer buffer = new StringBuffer();

        try {
            // Réalisation de l'appel web service
            final HttpResponse response = client.execute(get);

            // Obtention du flux d'entrée, l'intégralité du contenu est récupéré dans le stringbuffer
            final InputStream inputStream = response.getEntity().getContent();
            final byte[] data = new byte[RESPONSE_BA_SIZE];

            // The bytes are decoded once at the end, so a character split between two chunks
            // stays whole.
            final ByteArrayOutputStream octets = new ByteArrayOutputStream();

            // A missing or non-numeric size header only leaves the progress out. A read error
            // goes to notifierKO like any other failure.
            Integer tailleContenu = null;
            try {
                tailleContenu = Integer.valueOf(response.getFirstHeader("Custom-Content-Length").getValue());
            } catch (final Exception e) {
                Log.w(TAG, "Error while show progress", e);
            }
            long contenuTraite = 0;
            int len;
            while (true) {
                len = inputStream.read(data);
                if (-1 == len) {
                    break;
                }
                octets.write(data, 0, len);

                // On notifie l'activité de la progression
                contenuTraite += len;
                if (tailleContenu != null) {
                    // Percent of the announced size, for example 512 of 2048 bytes gives 25.
                    final long progressPercent = (long) (Double.valueOf(contenuTraite) / Double.valueOf(tailleContenu) * CENT);
                    listener.notifierProgression(pMethode, progressPercent);
                }
            }
            buffer.append(octets.toString(ENCODING).replaceAll("\r", ""));

            // On ferme la lecture
            inputStream.close();

            // Le contenu est dans le stringbuffer, on le rend disponible à l'écouteur
            listener.notifierOK(pMethode, buffer.toString());

        } catch (final Exception e) {
            // A failure of the request itself, or of opening the response, is reported through
            // notifierKO only.
            Log.w(TAG, "Error while getting infos", e);
            e.printStackTrace();
            listener.notifierKO(pMethode, e);
        }
        client.getConnectionManager().shutdown();
    }

    /**
     * Construit l'url de la méthode selon l'environnement (production ou intégration)
     * 
     * @param pMethode
     *            : méthode du web service
     * @return l'url utilisée pour la méthode get
     */
    private String getUrl(final String pMethode) {

        Log.d(TAG, "123456 " + "context.getString(R.string.production)" + context.getString(R.string.production));
        Log.d(TAG, "123456 " + "context.getString(R.string.url_ws_prod)" + context.getString(R.string.url_ws_prod) + pMethode);
        Log.d(TAG, "123456 " + "context.getString(R.string.url_ws_integration)" + context.getString(R.string.url_ws_integration) + pMethode);

        // Only the string "true", in any case, selects production. Any other value selects
        // integration.
        if (Boolean.valueOf(context.getString(R.string.production))) {
            return context.getString(R.string.url_ws_prod) + pMethode;
        } else {
            return context.getString(R.string.url_ws_integration) + pMethode;
        }
    }
}
