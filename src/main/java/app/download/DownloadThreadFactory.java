/*
 * Creates download pool threads named downloadthread#1, #2 and so on. The counter is atomic, so
 * concurrent thread creation never repeats a number.
 */
package app.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DownloadThreadFactory implements ThreadFactory {
	final DownloadExecutorHolder owner;
	private final AtomicInteger threadCounter;

	DownloadThreadFactory(final DownloadExecutorHolder downloadExecutorHolder) {
		this.owner = downloadExecutorHolder;
		threadCounter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "downloadthread#"
				+ threadCounter.getAndIncrement());
		return thread;
	}
}
