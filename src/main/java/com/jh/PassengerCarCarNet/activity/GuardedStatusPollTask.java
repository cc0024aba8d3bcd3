/*
 * Timer tick that counts retries in the activity's retryCount. While the count is below 13, each
 * tick adds one and, once the count is above 1, posts to the UI thread if pendingMessage is set.
 * When the count has reached 13, the next tick resets the poll timer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 状态轮询任务（带空检查）
 */
class GuardedStatusPollTask extends TimerTask {
    final OtherSettingsActivity activity;

    GuardedStatusPollTask(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            if (activity.retryCount < 13) {
                activity.retryCount++;
                // The check on retryCount skips the tick that raises the count from 0 to 1, so
                // posting starts at a count of 2.
                if (activity.pendingMessage != null && activity.retryCount > 1) {
                    activity.postToUiThread();
                }
            } else {
                activity.resetPollTimer();
            }
        }
    }
}
