package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextHolder;

/**
 * The update code's flags, kept in the shared preferences file "update".
 */
public class PrefUtils {

	public static boolean get(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void put(String key, boolean value) {
		// apply writes to disk in the background; a get right after still sees the new value in
		// memory.
		prefs().edit().putBoolean(key, value).apply();
	}

	private static SharedPreferences prefs() {
		// MODE_PRIVATE keeps the "update" file readable only by this app.
		return AppContextHolder.getContext().getSharedPreferences("update", Context.MODE_PRIVATE);
	}
}
