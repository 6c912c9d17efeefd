/*
 * Gives a caller one action, retour, which closes the held activity.
 */
package com.zalveza.crf.utils;

import android.app.Activity;

public class JavaScriptInterface {
	Activity	mContext;

	public JavaScriptInterface(final Activity c) {
		mContext = c;
	}

	public void retour() {
		mContext.finish();
	}
}
