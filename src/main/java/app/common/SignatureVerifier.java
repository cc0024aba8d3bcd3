package app.common;

import android.content.pm.PackageInfo;

import app.util.AppContextHolder;
import app.util.PackageUtils;

/**
 * Checks an installed package's apk against an expected signing certificate.
 */
public class SignatureVerifier {

	/**
	 * True when the package is installed and its apk is signed with the certificate whose MD5 is
	 * expectedMd5. Without an expected MD5 nothing vouches for the package: false.
	 */
	public static boolean verify(String packageName, String expectedMd5) {
		PackageInfo info = PackageUtils.getPackageInfo(AppContextHolder.getContext(), packageName);
		// A package that is not installed gives false before its apk at sourceDir is read.
		return info != null && PackageUtils.verifyApkSignature(info.applicationInfo.sourceDir, expectedMd5);
	}
}
