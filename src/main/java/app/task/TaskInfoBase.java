package app.task;

/**
 * A download task's state, as the download code and its callbacks read and write it.
 */
public class TaskInfoBase {

	/** Where the file comes from; downloadUrl, when set, is fetched instead (a fallback source). */
	public String url, downloadUrl;

	/** The file being downloaded to; savePath is kept for the task's owner. */
	public String filePath, savePath;

	/** Expected md5 and signing-certificate md5 of the file. */
	public String md5, signature;

	public String packageName;

	/** Bytes in the file so far and in all (-1 while unknown). */
	public long downloadedSize, totalSize;

	/** state: 1 started, 3 cancelled. status: 200 when the file is complete, -1 when it failed. */
	public int state, status;

	/** Percent done. */
	public int progress;

	/** The HTTP answer's status code. */
	public int httpStatus;
}
