/*
 * TimerTask whose every run calls refreshVehicleView on the tracking activity; the Timer that
 * schedules it decides how often that happens.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class VehicleLocationRetryTask extends TimerTask {
    final VehicleTrackingActivity activity;

    VehicleLocationRetryTask(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshVehicleView();
    }
}
