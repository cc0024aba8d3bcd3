package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * Closes the tracking screen's prompt.
 */
class VehicleTrackingConfirmListener implements View.OnClickListener {
    final VehicleTrackingActivity activity;

    VehicleTrackingConfirmListener(VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
