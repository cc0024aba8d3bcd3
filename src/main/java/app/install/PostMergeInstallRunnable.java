/*
 * Main-thread step for a validated non-patch download. It installs the mission's file when
 * InstallPolicy permits, reading context and task from the InstallMissionRunnable.
 */
package app.install;

import app.util.Logger;
import app.util.PackageUtils;

import app.install2.InstallPolicy;

class PostMergeInstallRunnable implements Runnable {
	PostMergeInstallRunnable(final InstallMissionRunnable mission) {
		this.mission = mission;
	}

	final InstallMissionRunnable mission;

	@Override
	public void run() {
		Logger.debug("DiffUpdate", "InstallMissionRunable() install 3");
		if (InstallPolicy.canInstall(mission.context, mission.task)) {
			PackageUtils.install(mission.context, mission.task.filePath);
		}
	}
}
