/*
 * Reports whether permissions are missing, using the application context kept at construction, and
 * can open the app's settings page.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;

/**
 * 判断权限
 * 
 */
public class PermissionChecker {
	private final Context context;

	/** Opens this app's page in the system settings, where a refused permission can be allowed. */
	public static void openAppSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null)));
	}

	public PermissionChecker(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean lacksPermission(String permissionName) {
		// The log text appends the raw check result right after the name: 0 for granted, -1 for
		// denied.
		Logger.debug("devuser", "permission:" + permissionName
				+ this.context.checkCallingOrSelfPermission(permissionName));
		if (this.context.checkCallingOrSelfPermission(
				permissionName) != PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	public boolean lacksAnyPermission(String... paramArray) {
		boolean result = false;
		// Stops at the first missing permission; an empty argument list returns false.
		for (String str : paramArray) {
			if (lacksPermission(str)) {
				return true;
			}
		}
		return result;
	}
}
