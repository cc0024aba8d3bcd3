/*
 * TimerTask that calls refreshVehicleView on the tracking activity each time it runs; scheduling
 * and cancelling are done by its Timer's owner.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class VehicleLocationUpdateTask extends TimerTask {
    final VehicleTrackingActivity activity;

    VehicleLocationUpdateTask(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshVehicleView();
    }
}
