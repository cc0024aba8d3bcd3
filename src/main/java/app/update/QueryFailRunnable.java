/*
 * Main-thread follow-up to a failed query: it skips requests whose callback was cleared, and
 * otherwise reports reason 1.
 */
package app.update;

class QueryFailRunnable implements Runnable {
    
    final QueryRunnable task;
    
    QueryFailRunnable(QueryRunnable p0) {
        task = p0;
    }

    @Override
    public void run() {
        if (task.engine.isRequestValid(task.request)) {
            task.result[0] = false;
            task.request.callback.onResult(false, 1, task.request, null);
            // The callback is dropped after reporting, so it fires at most once per query.
            task.request.callback = null;
        }
    }
    
}
