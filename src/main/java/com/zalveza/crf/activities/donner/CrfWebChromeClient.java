package com.zalveza.crf.activities.donner;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient des pages web de l'application (DonnerMaintenant, SeFormer) : le comportement
 * par defaut suffit.
 */
public class CrfWebChromeClient extends WebChromeClient {
}
