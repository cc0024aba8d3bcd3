package app.util;

import android.content.Context;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

/**
 * The application context for the update code, which has no context of its own at hand.
 */
public class AppContextHolder {

	/** The running Application; null before its onCreate. */
	public static Context getContext() {
		// getPackageInfo returns null for a null context, so lookups made this early read as not
		// installed.
		return PassengerCarApplication.getInstance();
	}
}
