/*
 * Worker-thread step of an install. A task whose file ends in .patch or .patch2 is merged through
 * InstallManager. Any other file is validated and, if valid, installed on the main thread. An
 * invalid non-patch file gets no further action.
 */
package app.install;

import app.util.Logger;

import app.download.DownloadChecker;
import app.download2.DownloadInfo;

import android.content.Context;

class InstallMissionRunnable implements Runnable {
	public InstallMissionRunnable(final InstallManager owner, final Context context,
			final DownloadInfo task) {
		this.owner = owner;
		this.context = context;
		this.task = task;

		Logger.debug("DiffUpdate", "InstallMissionRunable() " + this.hashCode());
	}

	final InstallManager owner;
	/**
	 * PostMergeInstallRunnable reads these fields directly.
	 */
	Context context;
	DownloadInfo task;

	@Override
	public boolean equals(Object o) {
		if (o == null || task == null) {
			return false;
		}

		DownloadInfo t2 = (DownloadInfo) o;

		if (t2 == null || !this.task.name.equals(t2.name)) {
			return false;
		}

		return true;
	}

	@Override
	public void run() {
		if (task.hasPath()
				&& (task.filePath.endsWith(".patch") || task.filePath
						.endsWith(".patch2"))) {
			owner.mergeAndInstall(context, task);
		} else {
			if (DownloadChecker.getInstance().isDownloadValid(task)) {
				owner.mainHandler.post(new PostMergeInstallRunnable(this));
			}
		}
	}
}
