/*
 * Callback for download progress and completion, invoked by the notify runnables posted to the
 * main thread.
 */
package app.download;

import app.download2.DownloadInfo;

public interface DownloadListener {
	public void onProgress(DownloadInfo task);

	public void onFinish(DownloadInfo task, boolean result);
}
