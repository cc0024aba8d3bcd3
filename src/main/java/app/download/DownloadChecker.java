/*
 * Validates a finished download file. It is accepted when its APK signature matches task.signature
 * or, failing that, when its MD5 matches task.md5.
 */
package app.download;

import app.util.PackageUtils;
import app.util.UrlUtils;

import app.task.TaskInfoBase;

public class DownloadChecker {

	static DownloadChecker instance = new DownloadChecker();

	public static DownloadChecker getInstance() {
		return DownloadChecker.instance;
	}

	public static boolean isDownloadValid(final TaskInfoBase task) {
		// check signature
		if (PackageUtils.verifyApkSignature(task.filePath, task.signature)) {
			return true;
		}

		// check md5
		if (UrlUtils.isFileMd5Match(task.filePath, task.md5)) {
			return true;
		}

		return false;
	}

}
