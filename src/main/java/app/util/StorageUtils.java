package app.util;

/**
 * The directory where the update code keeps its state files.
 */
public class StorageUtils {

	/** The app's private files directory, which survives cache clearing. */
	public static String getStorageDir() {
		// The path has no trailing separator, so callers add "/" before a file name.
		return AppContextHolder.getContext().getFilesDir().getAbsolutePath();
	}
}
