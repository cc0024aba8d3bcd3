/*
 * TimerTask that calls refreshVehicleView on the tracking activity on each run; its delay and
 * period are chosen where it is scheduled.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class VehicleLocationSyncTask extends TimerTask {
    final VehicleTrackingActivity activity;

    VehicleLocationSyncTask(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshVehicleView();
    }
}
