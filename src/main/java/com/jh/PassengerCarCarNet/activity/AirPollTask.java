/*
 * Timer tick for AirActivity that counts attempts in the activity's shared retryCount and
 * refreshes the UI from the second tick on while pendingText is set; at 13 it calls resetTimer
 * instead.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 定时轮询，计数达到上限后重置定时器
 **/
class AirPollTask extends TimerTask {
    final AirActivity activity;

    AirPollTask(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.retryCount < 13) {
            this.activity.retryCount++;
            if (this.activity.pendingText != null
                    && this.activity.retryCount > 1) {
                this.activity.refreshOnUi();
            }
        } else {
            this.activity.resetTimer();
        }
    }
}
