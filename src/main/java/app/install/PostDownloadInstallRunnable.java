/*
 * Main-thread step after a successful patch merge. It installs the merged APK at task.filePath,
 * but only if InstallPolicy allows it for this context and task.
 */
package app.install;

import app.util.Logger;
import app.util.PackageUtils;

import app.download2.DownloadInfo;
import app.install2.InstallPolicy;

import android.content.Context;

class PostDownloadInstallRunnable implements Runnable {
	PostDownloadInstallRunnable(final InstallManager owner, final Context context, final DownloadInfo task) {
		this.owner = owner;
		this.context = context;
		this.task = task;
	}

	final InstallManager owner;
	final Context context;
	final DownloadInfo task;

	@Override
	public void run() {
		Logger.debug("DiffUpdate", "InstallMissionRunable() install 2");
		if (InstallPolicy.canInstall(context, task)) {
			PackageUtils.install(context, task.filePath);
		}
	}
}
