/*
 * Timer tick for the quick setup screen that counts tickCount up to 13. From a count of 2 onward,
 * while pendingText is set, it dismisses the wait dialog on the UI thread. The run after reaching
 * 13 calls resetTimer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 轮询
 */
class FenceQuickSetupPollTask extends TimerTask {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupPollTask(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        // Example: a count of 0 becomes 1 with no action, 1 becomes 2 and dismisses the wait
        // dialog, and at 13 the timer is reset.
        if (activity.tickCount < 13) {
            activity.tickCount++;
            if (activity.pendingText != null) {
                if (activity.tickCount > 1) {
                    activity.dismissWaitOnUiThread();
                }
            }
        } else {
            activity.resetTimer();
        }
    }
}
