package app.util;

import android.os.Looper;

public class ThreadUtils {

	/** Id of the thread of the main looper. */
	public static long getMainThreadId() {
		// This is compared with Thread.currentThread().getId() to tell whether code runs on the
		// main thread.
		return Looper.getMainLooper().getThread().getId();
	}
}
