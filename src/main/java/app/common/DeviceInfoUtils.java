package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import app.util.ApkMd5Utils;
import app.util.PackageUtils;

/**
 * The device and version ids the update query sends.
 */
public class DeviceInfoUtils {

	/** versionCode of the installed package; 0 when it is not installed. */
	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
		// 0 stands for "not installed", so any installed version compares higher.
		return info == null ? 0 : info.versionCode;
	}

	/** The device's ANDROID_ID. */
	public static String getDeviceId(Context context) {
		// If ANDROID_ID comes back null, getSecondDeviceId hashes the text "null" followed by the
		// serial.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** A second id: the MD5 of ANDROID_ID with the hardware serial. */
	public static String getSecondDeviceId(Context context) {
		// Concatenated without a separator, e.g. "abc" + "123" hashes "abc123".
		return ApkMd5Utils.getUrlHash(getDeviceId(context) + Build.SERIAL);
	}
}
