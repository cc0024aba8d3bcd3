package com.misarel.plugin.core;

import app.util.Logger;

/**
 * Debug log of the protection parts, through the app's Logger.
 */
public class DebugLog {
	public static void logDebug(String msg) {
		// Every message goes under the one tag "misarel", whatever part sends it.
		Logger.debug("misarel", msg);
	}
}
