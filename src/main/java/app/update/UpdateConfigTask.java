/*
 * Runnable that parseConfig posts to the main thread so that applyConfig runs there.
 */
package app.update;

class UpdateConfigTask implements Runnable {
    
    final UpdateConfig owner;
    
    UpdateConfigTask(UpdateConfig p0) {
        owner = p0;
    }
    
    @Override
    public void run() {
        owner.applyConfig();
    }
    
}
