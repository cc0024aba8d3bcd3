/*
 * Same tick logic as SeatHeatingRefreshTask, with an added null check on the activity: it counts
 * ticks, refreshes while a command is pending, and resets the timer at the limit.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class SeatHeatingRefreshTimerTask extends TimerTask {

    final SeatHeatingActivity activity;

    SeatHeatingRefreshTimerTask(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            if (activity.elapsedSeconds < 13) {            //超时时间
                activity.elapsedSeconds += 1;
                // Starting from zero, refreshes happen on ticks 2 through 13; the 14th tick calls
                // resetTimer instead.
                if (activity.pendingCommand != null && activity.elapsedSeconds > 1) {
                    activity.refreshOnUi();
                }
            } else {
                activity.resetTimer();
            }
        }
    }
}
