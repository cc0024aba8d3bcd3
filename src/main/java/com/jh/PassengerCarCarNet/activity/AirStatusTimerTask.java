/*
 * Timer tick that, counting from a retryCount of 0, only counts on the first tick. On ticks two to
 * thirteen it calls refreshOnUi while pendingText is set, and on the fourteenth it resets the
 * timer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class AirStatusTimerTask extends TimerTask {

    final AirActivity airActivity;

    AirStatusTimerTask (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public void run () {
        if (airActivity == null) {
            return;
        }
        if (airActivity.retryCount < 13) {
            airActivity.retryCount++;
            if (null != airActivity.pendingText && airActivity.retryCount > 1) {
                airActivity.refreshOnUi();
            }
        } else {
            airActivity.resetTimer();
        }
    }
}
