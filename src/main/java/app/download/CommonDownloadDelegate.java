/*
 * Moves download worker callbacks onto the main thread. Progress and finish events from another
 * thread are wrapped in runnables and posted to a main-looper handler, which hands them to
 * DownloadTaskManager's listeners. Before a download, checkExisting looks at any file already on
 * disk and sets downloadedSize from it.
 */
package app.download;

import app.util.Logger;
import app.util.ThreadUtils;
import app.util.UrlUtils;

import app.task.TaskCallback;
import app.task.TaskInfoBase;

import android.os.Handler;
import android.os.Looper;

public class CommonDownloadDelegate implements TaskCallback {


	private String tag = "CommonDownloadDelegate";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * This is captured when the object is built and compared with the calling thread's id. Events
	 * are posted only when they arrive from a different thread.
	 */
	private final long threadId = ThreadUtils.getMainThreadId();

	@Override
	public int onFinish(final TaskInfoBase task, boolean result) {
		if (Thread.currentThread().getId() != threadId) {
			Logger.debug(tag, "onFinishDownload " + UrlUtils.getFileSize(task.filePath));
			mainHandler.post(new FinishNotifyRunnable(this, result, task));
		}
		return 0;
	}

	@Override
	public boolean checkExisting(TaskInfoBase task) {
		boolean exists = false;
		long size = UrlUtils.getFileSize(task.filePath);

		if (size > 0) {
			if (size == task.totalSize) {
				// signature or md5 check
				if (DownloadChecker.getInstance().isDownloadValid(task)) {
					exists = true;
					task.downloadedSize = task.totalSize;
				} else {
					UrlUtils.deleteFile(task.filePath);
					task.downloadedSize = 0;
				}
			} else if (size > task.totalSize) {
				UrlUtils.deleteFile(task.filePath);
				task.downloadedSize = 0;
			} else {
				// A smaller file is kept and its length becomes downloadedSize, so the download
				// resumes from that offset.
				task.downloadedSize = size;
			}
		} else {
			task.downloadedSize = 0;
		}

		return exists;
	}

	@Override
	public int onProgressChanged(TaskInfoBase task) {
		Logger.debug(tag,
				"CommonDownloadDelegate onProgressChanged "
						+ task.httpStatus + " "
						+ task.downloadedSize + " "
						+ task.totalSize + " "
						+ task.url
		);

		if (Thread.currentThread().getId() != threadId) {
			mainHandler.post(new ProgressNotifyRunnable(this, task));
		}
		return 0;
	}

}
