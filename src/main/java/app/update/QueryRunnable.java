/*
 * Runs one request's query on the engine's worker thread. On success it also verifies the store
 * signature, then posts the success or fail follow-up to the main handler. The result array is
 * shared with those follow-ups.
 */
package app.update;

class QueryRunnable implements Runnable {
    
    final UpdateEngine engine;
    final UpdateRequest request;
    final Boolean[] result;
    
    QueryRunnable(UpdateEngine p0, UpdateRequest p1, Boolean[] p2) {
        engine = p0;
        request = p1;
        result = p2;
    }
    
    @Override
    public void run() {
        if (!engine.worker.queryUpdateInfo(request)) {
            engine.mainHandler.post(new QueryFailRunnable(this));
        } else {
            // The signature result is stored in preferences by the worker and is not read here.
            engine.worker.verifySignature();
            engine.mainHandler.post(new QuerySuccessRunnable(this));
        }
    }
    
}
