/*
 * Main-thread follow-up to a successful query: it skips requests cleared by removeRequest,
 * otherwise lets the engine dispatch the result, then drops the callback.
 */
package app.update;

class QuerySuccessRunnable implements Runnable {
    
    final QueryRunnable task;
    
    QuerySuccessRunnable(QueryRunnable p0) {
        task = p0;
    }

    @Override
    public void run() {
        if (task.engine.isRequestValid(task.request)) {
            task.engine.handleQueryResult(task.request, task.result);
            task.request.callback = null;
        }
    }
    
}
