package app.util;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parts of a download url: its file name, the name's extension, and the md5 the url carries.
 */
public class UrlParser {

	/**
	 * The lookarounds skip a 32-digit run inside a longer hex run, so a 40-digit hash does not
	 * give an md5.
	 */
	private static final Pattern MD5 = Pattern.compile("(?i)(?<![0-9a-f])[0-9a-f]{32}(?![0-9a-f])");

	/** The last segment of the url's path, e.g. "libpatch.so"; "" for none. */
	public static String getUrlFileName(String url) {
		String path = url == null ? null : Uri.parse(url).getPath();
		// A path ending in "/" gives "". A path with no "/" is returned whole, since lastIndexOf
		// gives -1 and -1 + 1 is 0.
		return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
	}

	/** The file name's extension with its dot, e.g. ".apk"; "" for none. */
	public static String getUrlExtension(String url) {
		String name = getUrlFileName(url);
		int dot = name.lastIndexOf('.');
		// Only the last dot counts, e.g. "app.v2.apk" gives ".apk".
		return dot < 0 ? "" : name.substring(dot);
	}

	/**
	 * The md5 of the file the url names, which the url carries as a run of 32 hex digits (in a
	 * query parameter or in the file name); "" when it carries none.
	 */
	public static String getUrlMd5(String url) {
		Matcher m = MD5.matcher(url == null ? "" : url);
		// When the url holds several runs of 32 digits, the first one wins.
		return m.find() ? m.group() : "";
	}
}
