/*
 * Click listener that dismisses the tracking activity's permissionDialog; the field keeps its
 * reference afterwards.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class VehicleTrackingDialogDismissListener implements View.OnClickListener {
    final VehicleTrackingActivity activity;

    VehicleTrackingDialogDismissListener(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.permissionDialog.dismiss();
    }
}
