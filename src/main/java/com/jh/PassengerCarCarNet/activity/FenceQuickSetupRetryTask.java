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
class FenceQuickSetupRetryTask extends TimerTask {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupRetryTask(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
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
