/*
 * Uses the same retry counting as GuardedStatusPollTask but has no null check on activity. While
 * retryCount is below 13, each tick raises it and, from a count of 2, posts to the UI thread if
 * pendingMessage is set. Once the count has reached 13, the next tick resets the poll timer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 状态轮询任务
 */
class StatusPollTask extends TimerTask {
    final OtherSettingsActivity activity;

    StatusPollTask(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.retryCount < 13) {
            activity.retryCount++;
            if (activity.pendingMessage != null && activity.retryCount > 1) {
                activity.postToUiThread();
            }
        } else {
            // 达到最大重试次数
            activity.resetPollTimer();
        }
    }
}
