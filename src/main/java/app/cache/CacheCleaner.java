package app.cache;

import android.content.Context;

import app.download.DownloadPathManager;
import app.util.UrlUtils;

import java.io.File;

/**
 * Clears a package's cached files once its update is on its way to install.
 */
public class CacheCleaner {

	/**
	 * An app reaches only its own caches, so this acts for this app's package: it deletes what the
	 * internal and external cache directories hold, except the download directory with the update.
	 */
	public static void cleanCache(Context context, String packageName) {
		// An app can only clean its own caches, so any other package name does nothing.
		if (!context.getPackageName().equals(packageName)) {
			return;
		}
		String keep = DownloadPathManager.getInstance().getDownloadRootDir();
		clean(context.getCacheDir(), keep);
		clean(context.getExternalCacheDir(), keep);
	}

	private static void clean(File dir, String keep) {
		// getExternalCacheDir is null when external storage is unavailable, and listFiles null on
		// an I/O error; either way there is nothing to clean.
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Absolute paths are compared as plain strings, so the download root is kept only
				// when getDownloadRootDir returns that exact form.
				if (!f.getAbsolutePath().equals(keep)) {
					UrlUtils.deleteDir(f.getAbsolutePath());
				}
			}
		}
	}
}
