package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * Closes the location prompt.
 */
class VehicleTrackingGpsCancelListener implements View.OnClickListener {
    final VehicleTrackingActivity activity;

    VehicleTrackingGpsCancelListener(VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
    }
}
