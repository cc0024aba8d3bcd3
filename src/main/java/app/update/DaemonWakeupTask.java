/*
 * Repeatedly starts the daemon service with code 20031, reposting itself on
 * UpdateUtils.mainHandler.
 */
package app.update;

import app.util.AppContextHolder;

final class DaemonWakeupTask implements Runnable {
    @Override
    public void run() {
        UpdateUtils.startDaemonService(AppContextHolder.getContext(), 20031);
        if (UpdateUtils.checkInterval >= 0) {
            // checkInterval counts checks per day: 5 gives 86,400,000 / 5 = 17,280,000 ms, about
            // 4.8 hours. A negative value stops the reposting.
            long delay = 1000 * 60 * 60 * 24 / UpdateUtils.checkInterval;
            UpdateUtils.mainHandler.postDelayed(this, delay);
        }
    }
}
