/*
 * Runs on a timer thread and hands the refresh work to the activity's UI thread, because views may
 * only be touched there.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class AirRefreshTask extends TimerTask {
    final AirActivity activity;

    AirRefreshTask(AirActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new AirRefreshTask2(this));
    }
}
