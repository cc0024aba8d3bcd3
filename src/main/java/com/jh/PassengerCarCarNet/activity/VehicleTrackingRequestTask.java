/*
 * Requests a fresh vehicle status for the tracking screen. When animate is set the refresh icon
 * starts its blink animation. Then the current car plate from the application is sent to
 * getStatuses, with replies going to the activity's handler.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;
import android.widget.Toast;

import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

class VehicleTrackingRequestTask implements Runnable {
    final VehicleTrackingActivity activity;
    private final boolean animate;

    VehicleTrackingRequestTask(final VehicleTrackingActivity activity, final boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (this.animate) {
            this.activity.refreshIcon.startAnimation(this.activity.blinkAnimation);
        }
        final String currentCarPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        // An empty plate sends no request and shows a fixed toast instead.
        if (!TextUtils.isEmpty(currentCarPlate)) {
            CarApi.getInstance().getStatuses(currentCarPlate, new GetCarStatusResponseHandler(this.activity.handler, 0));
        }
        else {
            Toast.makeText(this.activity, "车辆vin为空", Toast.LENGTH_SHORT).show();
        }
    }
}
