/*
 * Delivers a progress event on the main thread to each non-null listener registered with
 * DownloadTaskManager. The task reference is shared, so listeners read its fields as they stand
 * when this runs.
 */
package app.download;

import app.download2.DownloadInfo;

import app.task.TaskInfoBase;

import java.util.Iterator;
import java.util.List;

class ProgressNotifyRunnable implements Runnable {
	final CommonDownloadDelegate owner;
	final TaskInfoBase task;

	ProgressNotifyRunnable(final CommonDownloadDelegate owner, final TaskInfoBase task) {
		this.owner = owner;
		this.task = task;
	}

	public void run() {
		List listeners = DownloadTaskManager.getInstance().listeners;
		Iterator it = listeners.iterator();

		while (it.hasNext()) {
			DownloadListener dl = (DownloadListener) it.next();
			if (dl != null) {
				dl.onProgress((DownloadInfo) task);
			}
		}
	}
}
