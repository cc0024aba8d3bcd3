package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Installed packages and apk files, through the PackageManager.
 */
public class PackageUtils {

	/** The installed package's info, or null when it is not installed. */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return null;
		}
		try {
			// Flags 0: the info holds the version and application info, but no signatures.
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isInstalled(Context context, String packageName) {
		return getPackageInfo(context, packageName) != null;
	}

	/** The installed package's info, looked up with the application context. */
	public static PackageInfo queryPackage(String packageName) {
		return getPackageInfo(AppContextHolder.getContext(), packageName);
	}

	/**
	 * True when the apk file can be installed: it parses as a package, and it is no older than an
	 * installed copy of that package (Android refuses a downgrade).
	 */
	public static boolean canInstall(Context context, String apkPath) {
		if (TextUtils.isEmpty(apkPath)) {
			return false;
		}
		// A missing or unparsable file gives null, and the check answers false.
		PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		if (archive == null) {
			return false;
		}
		PackageInfo installed = getPackageInfo(context, archive.packageName);
		// An equal versionCode passes, so the same version can be installed again.
		return installed == null || archive.versionCode >= installed.versionCode;
	}

	/** Hands the apk file to the system's package installer, which asks the user to install it. */
	public static void install(Context context, String apkPath) {
		File apk = new File(apkPath);
		// the installer reads it from this app's download directory
		apk.setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an activity, such as the application context, start
		// the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * True when one of the apk file's signing certificates has the MD5 signature (hex, case
	 * ignored); false for an empty signature or a file that does not parse.
	 */
	public static boolean verifyApkSignature(String apkPath, String signature) {
		if (TextUtils.isEmpty(apkPath) || TextUtils.isEmpty(signature)) {
			return false;
		}
		// Looked up with the application context, so this call needs the Application to exist
		// already.
		PackageInfo archive = AppContextHolder.getContext().getPackageManager()
				.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null) {
			return false;
		}
		for (Signature s : archive.signatures) {
			// Each certificate's encoded bytes are hashed, so signature must be that MD5 in hex;
			// one match among several certificates is enough.
			if (signature.equalsIgnoreCase(ApkMd5Utils.md5(s.toByteArray()))) {
				return true;
			}
		}
		return false;
	}
}
