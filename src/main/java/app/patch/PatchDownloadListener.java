/*
 * Download callback for a patch library file. When the file's MD5 matches the value held in path,
 * it is copied to its patched-so location, the downloaded file is deleted, and the patch state is
 * updated on the main thread. On a mismatch nothing is touched.
 */
package app.patch;

import app.util.ApkMd5Utils;
import app.util.PatchFileUtils;
import app.util.UrlUtils;

import app.task.TaskCallback;
import app.task.TaskInfoBase;

import java.io.File;

class PatchDownloadListener implements TaskCallback {
	PatchDownloadListener(PatchManager owner, String md5, boolean isOldSo) {
		this.owner = owner;
		this.path = md5;
		this.isOldSo = isOldSo;
	}

	final PatchManager owner;
	final boolean isOldSo;
	final String path;

	@Override
	public int onProgressChanged(final TaskInfoBase task) {
		return 0;
	}

	@Override
	public boolean checkExisting(TaskInfoBase task) {
		return false;
	}

	@Override
	public int onFinish(final TaskInfoBase task, boolean result) {
		// result is not consulted; the MD5 check alone decides.
		if (ApkMd5Utils.verifyMd5(new File(task.filePath), path)) {
			String name = UrlUtils.getFileBaseName(task.filePath);

			String dest = PatchFileUtils.getPatchedSoPath(name);

			UrlUtils.deleteFile(new File(dest));
			UrlUtils.copyFile(new File(task.filePath), new File(dest));
			UrlUtils.deleteFile(task.filePath);

			owner.mainHandler.post(new PatchStateRunnable(this, name));
		}

		return 0;
	}
}
