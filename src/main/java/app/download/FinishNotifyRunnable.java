/*
 * Runs on the main thread to deliver a finish event to every non-null listener registered with
 * DownloadTaskManager, casting the task to DownloadInfo.
 */
package app.download;

import app.download2.DownloadInfo;

import app.task.TaskInfoBase;

import java.util.Iterator;
import java.util.List;

class FinishNotifyRunnable implements Runnable {
	final CommonDownloadDelegate owner;
	final boolean result;
	final TaskInfoBase task;

	FinishNotifyRunnable(final CommonDownloadDelegate owner, final boolean result, final TaskInfoBase task) {
		this.owner = owner;
		this.result = result;
		this.task = task;
	}

	@Override
	public void run() {
		// A successful result forces httpStatus to 200 before listeners see the task.
		if (this.result) {
			task.httpStatus = 200;
		}

		List listeners = DownloadTaskManager.getInstance().listeners;
		Iterator it = listeners.iterator();

		while (it.hasNext()) {
			DownloadListener dl = (DownloadListener) it.next();
			if (dl != null) {
				dl.onFinish((DownloadInfo) task, this.result);
			}
		}
	}
}
