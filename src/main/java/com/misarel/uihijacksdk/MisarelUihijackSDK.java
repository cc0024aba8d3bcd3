package com.misarel.uihijacksdk;

import android.content.Context;

/**
 * Entry of the protection parts for the Application.
 */
public class MisarelUihijackSDK {
	/** Stops following windows: focus checks find no current window afterwards. */
	public static void stop(Context context) {
		// The context is not used; stopping only clears the followed window.
		MisarelWindowCallback.setWindow(null);
	}
}
