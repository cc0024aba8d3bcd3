/*
 * Hides the station screen's loading indicator and shows a location-failed toast, skipping both
 * when the activity is null or already finishing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.Toast;

class LocationFailedRunnable implements Runnable {
    final ServingStationActivity activity;

    LocationFailedRunnable(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.dismissLoading();
            Toast.makeText(this.activity, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }
}
