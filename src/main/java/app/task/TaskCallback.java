package app.task;

/**
 * What a DownloadTask reports, all on its download thread.
 */
public interface TaskCallback {

	/** The download ended; result tells whether the file is complete. */
	int onFinish(TaskInfoBase task, boolean result);

	/**
	 * Asked before downloading: true when the file is already there and complete. Otherwise the
	 * callback sets task.downloadedSize to the part it keeps (0 to start over).
	 */
	boolean checkExisting(TaskInfoBase task);

	/** task.progress has changed. */
	int onProgressChanged(TaskInfoBase task);
}
