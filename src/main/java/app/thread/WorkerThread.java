package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A thread with a looper that runs the posted jobs one at a time, in posting order.
 */
public class WorkerThread extends HandlerThread {

	private Handler handler;

	public WorkerThread(String name) {
		super(name);
	}

	/** Queues the job; call after start(). */
	public synchronized boolean post(Runnable job) {
		// Made on first use: getLooper() waits for the started thread's looper and gives null
		// before start().
		if (handler == null) {
			handler = new Handler(getLooper());
		}
		return handler.post(job);
	}
}
