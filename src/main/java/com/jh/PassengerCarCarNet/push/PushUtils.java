/*
 * Holds the push log text shared with the receiver and reads one string from the app's manifest
 * meta-data. getMetaDataString returns null when the context or name is null, when the package
 * lookup fails (logged), when there is no meta-data bundle, or when the key is absent.
 */
package com.jh.PassengerCarCarNet.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.util.Logger;

public class PushUtils {
	public static String logContent = "";

	public static String getMetaDataString(Context context, String name) {
		String value = null;
		if (context == null || name == null) {
			return value;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = null;

			if (applicationInfo != null) {
				bundle = applicationInfo.metaData;
			}
			if (bundle != null) {
				value = bundle.getString(name);
			}

		} catch (PackageManager.NameNotFoundException e) {
			Logger.logError("PushDemoActivity",
					"error " + e.getMessage());
		}
		return value;
	}
}
