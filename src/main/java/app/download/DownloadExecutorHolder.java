/*
 * Holds the shared download thread pool. At most two threads run, further tasks wait in an
 * unbounded queue, and idle threads, core ones included, exit after ten seconds.
 */
package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutorHolder {

	private ThreadPoolExecutor executor;

	ThreadFactory threadFactory = null;

	public DownloadExecutorHolder() {
		threadFactory = new DownloadThreadFactory(this);

		executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS,
				new LinkedBlockingQueue(), threadFactory);

		executor.allowCoreThreadTimeOut(true);
	}

	public ExecutorService getExecutor() {
		return this.executor;
	}
}
