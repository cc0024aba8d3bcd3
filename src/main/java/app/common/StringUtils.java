package app.common;

/**
 * Null-safe checks on the texts the screens read from inputs and responses.
 */
public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(CharSequence text) {
		// Length is checked without trimming, so " " is not empty.
		return text == null || text.length() == 0;
	}

	/** True for null, "" or whitespace only. */
	public static boolean isBlank(CharSequence text) {
		// trim removes only characters up to U+0020, so other Unicode spaces count as content.
		return text == null || text.toString().trim().isEmpty();
	}
}
