package app.util;

/**
 * Expectations of the download code; a failed one is logged through Logger.check and the caller
 * goes on.
 */
public class Preconditions {

	public static void check(Object reference) {
		// Only nullness is checked. The reference is neither returned nor thrown on.
		Logger.check(reference != null);
	}

	public static void check(boolean condition) {
		Logger.check(condition);
	}
}
