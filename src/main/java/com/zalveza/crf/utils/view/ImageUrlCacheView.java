/*
 * Shows an image from one of three sources: a resource ID written into a token string, a drawable
 * named after a file, or a URL whose file is downloaded once into the app's private storage and
 * read from there afterwards. For a URL, getImg starts the inner AsyncTask. The task fetches or
 * finds the file off the UI thread and decodes it into the shared bitmapDrawable field.
 * onPostExecute then shows it and, when aspectFill is set, sets the view height so the image fills
 * the screen width.
 */
package com.zalveza.crf.utils.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.croixrougeluxembourgeoise.crl.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUrlCacheView extends ImageView
{
    private static final String TAG = "ImageUrlCacheView";
    /**
     * Decoded download, written by the background task and read by getImg, onPostExecute,
     * setLargeurFillParent and the blinking subclass.
     */
    protected BitmapDrawable bitmapDrawable = null;
    protected boolean sentinelle;
    /**
     * When true, a finished download also resizes the view height to keep the image's aspect ratio
     * at screen width.
     */
    public boolean aspectFill = true;

    /**
     * When true, init skips the loading placeholder; only the constructor taking the flag sets it,
     * before calling init.
     */
    private boolean cataKit = false;

    public ImageUrlCacheView(Context context, boolean catakit)
    {
        super(context);
        this.cataKit = catakit;
        init(context);
    }
    public ImageUrlCacheView(Context context)
    {
        super(context);
        init(context);
    }

    public ImageUrlCacheView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public ImageUrlCacheView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public void forceImgHeight(int pxh)
    {
        this.setMaxHeight(pxh);
        this.setMinimumHeight(pxh);

    }


    public void getImg(final String url)
    {



        Log.i(TAG, "getImg(final String url) -- > "+url);

        // The token marks a resource ID given as text: "_fds_token42" becomes 42, and text that is
        // not an integer makes parseInt throw NumberFormatException.
        if(url.contains("_fds_token")){
            String myUrl = url.replace("_fds_token","");

            int myID = Integer.parseInt(myUrl);

            Log.i(TAG, "urls contains _fds     myID --> "+myID);

            setImageResource(myID);

        } else
        if (bitmapDrawable == null)
        {

            String urlComplette = url;
            // Relative paths get the fixed http host prefixed; full http or https URLs stay as
            // they are.
            if ((!url.startsWith("http://")) && (!url.startsWith("https://")))
            {
                urlComplette = "http://www.media-server.example" + url;
            }

            // The task is built once in init and an AsyncTask can run only once, so a view starts
            // at most one download.
            dowloadTask.execute(urlComplette);
        }
        else
        {
            setImageDrawable(bitmapDrawable);
        }
    }


    public void getImageFromLocalStorage(final String pict, Context context) {

        Log.i(TAG, "getImg(final String url) -- > "+pict);

        // Example: "logo.png" is looked up as drawable "logo"; getIdentifier returns 0 when no
        // drawable has that name in the package.
        String inter = pict.replace(".png","");

        int myID = this.getResources().getIdentifier(inter, "drawable", context.getPackageName());

        Log.i(TAG, "getImageFromLocalStorage     imageID --> "+myID);


        setImageResource(myID);

    }

    public void init(Context context)
    {
        Log.d(TAG, "INIT PARENT");
        if(!cataKit) {
            setImageResource(R.drawable.chargement_grand);
        }
        setScaleType(ScaleType.FIT_XY);
        dowloadTask = new TacheTelechargerImg(context);
    }

    public void setImageCenterInside(ScaleType scaleParam)
    {
        setScaleType(scaleParam);
    }

    /**
     * Ajuste la hauteur du conteneur à celle de l'image multipliée par l'échelle de largeur donnée.
     */
    public void setLargeurFillParent(float scaleLargeur)
    {
        if (getLayoutParams() != null)
        {
            // Requires bitmapDrawable. Example: a 540 by 300 px image on a 1080 px wide screen
            // gives scale 2.0 and height 600.
            getLayoutParams().height = (int) (bitmapDrawable.getIntrinsicHeight() * scaleLargeur);
             Log.d(TAG, "SCALE = "+scaleLargeur+" & Intrinsic W = "+bitmapDrawable.getIntrinsicWidth()+" & Intrinsic H = "+bitmapDrawable.getIntrinsicHeight()+" & LayoutW = "+getLayoutParams().width+" & LayoutH = "+getLayoutParams().height);
        }
        else
        {
            Log.d(TAG, "setFill() avec LayoutParams null !?!");
        }
    }

    private TacheTelechargerImg dowloadTask;

    private class TacheTelechargerImg extends AsyncTask<String, Integer, String>
    {
        private static final String TAG = "TacheTelechargerImg";

        Context context = null;
        public TacheTelechargerImg(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... path)
        {
            String nomFichier = null;
            InputStream input = null;
            OutputStream output = null;
            try
            {

                URL url = new URL(path[0]);
                String nomFichierBrut = url.getFile();
                // The cache key is only the text after the last slash of the URL's file part, so
                // same-named images from different paths share one local file.
                nomFichier = nomFichierBrut.substring(nomFichierBrut.lastIndexOf('/') +1);

                // On vérifie si une image n'est pas déjà stockée localement
                if (context.getFileStreamPath(nomFichier).exists() == false)
                {
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int taille = connection.getContentLength();
                    input = new BufferedInputStream(connection.getInputStream());

                    output = context.openFileOutput(nomFichier, Context.MODE_PRIVATE);

                    byte data[] = new byte[1024];
                    long totale = 0;
                    int compteur = 0;
                    while ((compteur = input.read(data)) != -1)
                    {
                        totale += compteur;
                        // Percent done, for example 512 of 2048 bytes gives 25; onProgressUpdate
                        // does nothing further with it.
                        publishProgress((int) ((totale * 100) / taille));
                        output.write(data, 0, compteur);
                    }

                    output.flush();
                    output.close();
                    // Nulled once the file is complete, so a later failure while decoding does not
                    // delete a good cached file.
                    output = null;
                    input.close();
                }

                Log.i(TAG, "context.openFileInput(nomFichier) --> "+nomFichier);

                InputStream fichier = context.openFileInput(nomFichier);
                // Written on the background thread; onPostExecute reads it on the UI thread after
                // this method returns.
                bitmapDrawable = new BitmapDrawable(fichier);
                fichier.close();
            }
            catch (Exception e)
            {
               // After a failure bitmapDrawable keeps its earlier value, so onPostExecute changes
               // nothing if it is still null.
               e.printStackTrace();
               try
               {
                   // A download cut short leaves no partial file to be taken as cached later.
                   if (output != null)
                   {
                       output.close();
                       context.deleteFile(nomFichier);
                   }
                   if (input != null)
                   {
                       input.close();
                   }
               }
               catch (Exception fermeture)
               {
                   fermeture.printStackTrace();
               }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (bitmapDrawable != null)
            {
                setImageDrawable(bitmapDrawable);
                if (aspectFill)
                {
                    // Screen width over image width: the factor setLargeurFillParent multiplies
                    // the image height by.
                    float scaleLargeur = getResources().getDisplayMetrics().widthPixels / (float) bitmapDrawable.getIntrinsicWidth();
                    setLargeurFillParent(scaleLargeur);
                }

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

    }




}
