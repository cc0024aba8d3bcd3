package app.task;

import android.content.Context;
import android.text.TextUtils;

import app.download2.DownloadInfo;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a task's file with HttpURLConnection into task.filePath, going on from the part the
 * callback keeps (a Range request), and reports progress and the end through the callback. A
 * task set to state 3 (cancelled) stops between two reads.
 */
public class DownloadTask implements Runnable {

	private final DownloadInfo task;
	private final TaskCallback callback;

	public DownloadTask(Context context, DownloadInfo task, TaskCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		// the size the update announced stands until the server tells the length
		if (task.totalSize <= 0) {
			task.totalSize = task.size;
		}
		// checkExisting runs first: a complete file skips the network, and otherwise it leaves
		// downloadedSize set for the resume check in download().
		boolean result = callback.checkExisting(task) || download();
		// A cancel also ends as -1; only state 3 tells it apart from a failure.
		task.status = result ? 200 : -1;
		if (result) {
			task.progress = 100;
		}
		callback.onFinish(task, result);
	}

	private boolean download() {
		if (TextUtils.isEmpty(task.filePath)) {
			return false;
		}
		File file = new File(task.filePath);
		// Resume only when the file on disk is exactly the kept size; for example, downloadedSize
		// 4096 with a 4000-byte file starts again at 0.
		long offset = task.downloadedSize > 0 && file.length() == task.downloadedSize ? task.downloadedSize : 0;
		String source = TextUtils.isEmpty(task.downloadUrl) ? task.url : task.downloadUrl;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(source).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (offset > 0) {
				conn.setRequestProperty("Range", "bytes=" + offset + "-");
			}
			task.httpStatus = conn.getResponseCode();
			if (task.httpStatus == HttpURLConnection.HTTP_OK) {
				// A 200 means the server ignored Range, so the file is opened without append and
				// rewritten from the start.
				offset = 0; // the whole file comes again
			} else if (task.httpStatus != HttpURLConnection.HTTP_PARTIAL) {
				return false;
			}
			int length = conn.getContentLength();
			// Under 206 the Content-Length covers only the rest: 4096 + 6000 = 10096 bytes in all.
			// A negative length leaves the total at -1 (unknown).
			task.totalSize = length < 0 ? -1 : offset + length;
			task.downloadedSize = offset;
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					// Cancel is seen only after a read returns, so a stalled read holds the thread
					// until the 30 s read timeout.
					if (task.state == 3) {
						return false;
					}
					out.write(buf, 0, n);
					task.downloadedSize += n;
					// Progress stays 0 while the total is unknown; the callback fires only when
					// the whole percent changes.
					int progress = task.totalSize > 0 ? (int) (task.downloadedSize * 100 / task.totalSize) : 0;
					if (progress != task.progress) {
						task.progress = progress;
						callback.onProgressChanged(task);
					}
				}
			}
			// With no length from the server, whatever arrived is taken as the whole file.
			if (task.totalSize < 0) {
				task.totalSize = task.downloadedSize;
			}
			// A stream that ends short of the total counts as failed.
			return task.downloadedSize == task.totalSize;
		} catch (IOException e) {
			Logger.debug("DownloadTask", "download " + source + " failed: " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
