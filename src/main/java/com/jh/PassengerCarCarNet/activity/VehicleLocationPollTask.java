/*
 * TimerTask that calls refreshVehicleView on the tracking activity each time its Timer fires;
 * timing and cancelling are set where it is scheduled.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class VehicleLocationPollTask extends TimerTask {
    final VehicleTrackingActivity activity;

    VehicleLocationPollTask(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshVehicleView();
    }
}
