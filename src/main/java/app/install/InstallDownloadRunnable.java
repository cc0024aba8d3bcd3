/*
 * Posted when patch merging or validation fails. It resets the task and passes it back to
 * DownloadTaskManager.startTask for a fresh download.
 */
package app.install;

import app.util.Logger;

import app.download.DownloadTaskManager;
import app.download2.DownloadInfo;

class InstallDownloadRunnable implements Runnable {
	InstallDownloadRunnable(final InstallManager owner, final DownloadInfo task) {
		this.owner = owner;
		this.task = task;
	}

	final InstallManager owner;
	final DownloadInfo task;

	@Override
	public void run() {
		Logger.debug("DiffUpdate", "InstallMissionRunable() download 1");
		this.task.reset();

		DownloadTaskManager.getInstance().startTask(task);
	}
}
