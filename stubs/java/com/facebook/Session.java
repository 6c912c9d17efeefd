/*
 * Stand-in for the Facebook Android SDK's com.facebook.Session: the real one signs the user in to
 * Facebook, a service that can't be reached here. It has only what the app calls. There is always
 * an active session (made on first use), and it is never opened: no sign-in happens.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

	private static Session activeSession;

	private Session() {
	}

	public static Session getActiveSession() {
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	/** No sign-in is ever under way, so no result belongs to this session. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode,
			Intent data) {
		return false;
	}

}
