/*
 * Builds download file paths under a fixed folder inside the app's cache directory, creating that
 * folder with 755 permissions when it is missing. generateFilePath joins the root, the task's name
 * and an extension taken from the URL, or .apk if none. When the parent lacks space for totalSize,
 * it tries numbered variants instead.
 */
package app.download;

import app.util.AppContextHolder;
import app.util.Logger;
import app.util.UrlParser;
import app.util.UrlUtils;

import app.download2.DownloadInfo;

import android.text.TextUtils;

import java.io.File;

public class DownloadPathManager {

	// singleton
	static DownloadPathManager instance = new DownloadPathManager();
	public static DownloadPathManager getInstance() {
		return DownloadPathManager.instance;
	}

	private String getFolderName(final DownloadInfo task) {
		return "360Download";
	}

	public static void makeDirs(final String fullRootDir, final String folder) {
		if (fullRootDir != null && folder != null) {
			String dirPath = fullRootDir + "/" + folder;
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
				UrlUtils.setPermission(dir, "755");
			}
		}
	}

	private String getCacheDirPath(final DownloadInfo task) {
		return AppContextHolder.getContext().getCacheDir()
				.getAbsolutePath();
	}

	private String getFileKey(final DownloadInfo task) {
		return task.name;
	}

	private String getFileExtension(final DownloadInfo task) {

		String ext = UrlParser.getUrlExtension(task.url);
		if (TextUtils.isEmpty(ext)) {
			ext = ".apk";
		}

		return ext;
	}

	public String generateFilePath(final DownloadInfo task, boolean checkDir,
			boolean random) {
		String path = null;

		String prefDir = getDownloadRootDir();
		String fileKey = getFileKey(task);
		String extension = getFileExtension(task);

		String prefix = prefDir + "/" + fileKey;
		String fileName = prefix + extension;

		File tempFile = new File(fileName);

		String parent = tempFile.getParent();

		// The numbered fallbacks are accepted if writable or not yet present, without a second
		// space check.
		if (UrlUtils.isSpaceAvailable(parent, task.totalSize)) {
			path = fileName;
		} else {
			// The candidates run from prefix_0 through prefix_9, each with the extension appended.
			// If none qualifies, path stays null.
			for (int index = 0; index < 10; index++) {
				fileName = prefix + "_" + index + "." + extension;
				tempFile = new File(fileName);
				if (tempFile.canWrite()) {
					path = fileName;
					break;
				}

				if (!tempFile.exists()) {
					path = fileName;
					break;
				}
			}
		}

		// A null path is reported through Logger.check and still returned to the caller as null.
		if (path == null) {
			Logger.check(false);
		}

		return path;
	}

	/**
	 * This runs on each path request, so the folder is recreated if it has been deleted.
	 */
	public String getDownloadRootDir() {
		String cacheDir = getCacheDirPath(null);

		// "/360Download"
		String folderName = getFolderName(null);

		makeDirs(cacheDir, folderName);

		return cacheDir + "/"
				+ folderName;
	}

}
