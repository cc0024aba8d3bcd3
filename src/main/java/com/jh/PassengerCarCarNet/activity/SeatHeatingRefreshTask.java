/*
 * Timer tick that counts elapsed ticks, asks for a status refresh while a command is pending, and
 * resets the timer once the limit is reached.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class SeatHeatingRefreshTask extends TimerTask {

    final SeatHeatingActivity activity;

    SeatHeatingRefreshTask(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.elapsedSeconds < 13) {            //超时时间
            activity.elapsedSeconds += 1;
            // Starting from zero, the first tick only counts; ticks 2 through 13 refresh, and the
            // next tick calls resetTimer.
            if (activity.pendingCommand != null && activity.elapsedSeconds> 1) {
                activity.refreshOnUi();
            }
        } else {
            activity.resetTimer();
        }
    }
}
