/*
 * Process-wide registry and launcher for downloads. submitDownload builds a new task keyed by the
 * URL hash and runs it with the caller's callback. startTask records a given task in tasks under
 * its name, sets state 1 and runs it with a CommonDownloadDelegate, so its events reach listeners.
 * Both submit to the shared executor and store the Future on the task, which cancelTask uses to
 * interrupt it.
 */
package app.download;

import app.util.ApkMd5Utils;
import app.util.AppContextHolder;
import app.util.Logger;
import app.util.Preconditions;

import app.download2.DownloadInfo;

import app.task.DownloadTask;
import app.task.TaskCallback;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskManager {
	public static DownloadTaskManager instance = new DownloadTaskManager();
	DownloadExecutorHolder executorHolder = new DownloadExecutorHolder();

	/**
	 * Returns null for an empty key or for a name never passed to startTask. Tasks created by
	 * submitDownload are not recorded here.
	 */
	public DownloadInfo getTask(String key) {
		DownloadInfo task = null;
		if (!TextUtils.isEmpty(key)) {
			task = (DownloadInfo) tasks.get(key);
		}

		return task;
	}

	public static DownloadTaskManager getInstance() {
		return DownloadTaskManager.instance;
	}

	public DownloadInfo submitDownload(final String url, final String path,
			final TaskCallback callback) {
		DownloadInfo task = new DownloadInfo();
		task.url = url;
		task.name = ApkMd5Utils.getUrlHash(url);

		// task.name must be set before a path is generated, because the default file name is built
		// from it.
		task.filePath = path;
		if (TextUtils.isEmpty(task.filePath)) {
			task.filePath = DownloadPathManager.getInstance()
					.generateFilePath(task, false, false);
		}

		DownloadTask runnable = new DownloadTask(AppContextHolder.getContext(),
				task, callback);
		task.future = executorHolder.getExecutor().submit(runnable);

		return task;
	}

	public List listeners = new ArrayList();

	public void addListener(final DownloadListener listener) {
		Preconditions.check("");
		this.listeners.add(listener);
	}

	public Map tasks = new HashMap();

	public void startTask(final DownloadInfo task) {
		Preconditions.check("");
		Preconditions.check(!TextUtils.isEmpty(task.url));

		this.tasks.put(task.name, task);

		task.state = 1;

		if (TextUtils.isEmpty(task.filePath)) {
			task.filePath = DownloadPathManager.getInstance()
					.generateFilePath(task, false, false);
		}

		if (TextUtils.isEmpty(task.filePath)) {
			Logger.check(false);
		} else {
			DownloadTask runnable = new DownloadTask(AppContextHolder.getContext(),
					task, new CommonDownloadDelegate());

			task.future = executorHolder.getExecutor().submit(runnable);
		}
	}

	public void cancelTask(final DownloadInfo task) {
		Preconditions.check("");
		if (task != null && task.future != null) {
			// State 3 is set only when a Future exists; a task that was never submitted is left
			// unchanged.
			task.state = 3;
			task.future.cancel(true);
		}
	}
}
