package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 sums (32 lower-case hex digits) of installed apks, downloaded files and texts.
 */
public class ApkMd5Utils {

	/** MD5 of the apk the package was installed from; null when it is not installed. */
	public static String getMd5(Context context, String packageName) {
		PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
		return info == null ? null : fileMd5(new File(info.applicationInfo.sourceDir));
	}

	/** MD5 of the url's text: a file key that stays the same for the same url. */
	public static String getUrlHash(String url) {
		MessageDigest md = newDigest();
		// String.valueOf turns a null url into the text "null", so a null url still hashes;
		// getBytes uses the platform charset.
		return hex(md.digest(String.valueOf(url).getBytes()));
	}

	/** True when the file's MD5 equals md5 (case ignored); false for an empty md5 or an unreadable file. */
	public static boolean verifyMd5(File file, String md5) {
		return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(fileMd5(file));
	}

	static String md5(byte[] data) {
		return hex(newDigest().digest(data));
	}

	private static String fileMd5(File file) {
		MessageDigest md = newDigest();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				md.update(buf, 0, n);
			}
			return hex(md.digest());
		} catch (IOException e) {
			// A missing or unreadable file gives null, which verifyMd5 treats as a mismatch.
			return null;
		}
	}

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] digest) {
		// BigInteger drops leading zero bytes; %032x pads back to 32 digits, so a digest starting
		// 0x0a prints "0a…" and not "a…".
		return String.format("%032x", new BigInteger(1, digest));
	}
}
