/*
 * Coordinates installing a downloaded APK. install queues an InstallMissionRunnable on a worker
 * thread that is started on first use. Patch files are merged there by mergeAndInstall, and the
 * outcome goes back to the main thread as either an install or a fresh download of the task.
 */
package app.install;

import app.util.Logger;

import app.thread.WorkerThread;

import app.cache.CacheCleaner;

import app.download.DownloadChecker;
import app.download2.DownloadInfo;
import app.patch.PatchManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InstallManager {
	Handler mainHandler = new Handler(Looper.getMainLooper());
	WorkerThread installThread = null;

	public void install(final Context context, final DownloadInfo task) {
		// The worker thread is created on the first install and reused for later ones.
		if (installThread == null) {
			installThread = new WorkerThread("install_thread");
			installThread.start();
		}

		this.installThread.post(new InstallMissionRunnable(this, context, task));

		// 删除缓存
		if (!TextUtils.isEmpty(task.packageName)) {
			CacheCleaner.cleanCache(context, task.packageName);
		}
	}

	void mergeAndInstall(final Context context, final DownloadInfo task) {
		Logger.debug("DiffUpdate", "mergeApk run() begin " + InstallManager.this.hashCode());
		boolean mergeResult = false;
		// Both the merge and a signature-or-MD5 check must pass. On success mergeApk points
		// task.filePath at the merged file, so the check examines the merged result.
		if (PatchManager.getInstance().mergeApk(task)) {
			Logger.debug("DiffUpdate", "mergeApk merge ok ");
			if (DownloadChecker.getInstance().isDownloadValid(task)) {
				Logger.debug("DiffUpdate", "mergeApk check ok 2 ");
				mergeResult = true;
			}
		}

		if (mergeResult) {
			mainHandler.post(new PostDownloadInstallRunnable(this, context, task));
		} else {
			mainHandler.post(new InstallDownloadRunnable(this, task));
		}
	}

	// singleton
	private static InstallManager instance = new InstallManager();

	public static InstallManager getInstance() {
		return instance;
	}
}
