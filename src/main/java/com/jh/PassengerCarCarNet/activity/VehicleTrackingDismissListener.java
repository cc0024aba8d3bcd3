/*
 * Click listener that dismisses the tracking activity's promptDialog and then sets that field to
 * null.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class VehicleTrackingDismissListener implements View.OnClickListener {
    final VehicleTrackingActivity activity;

    VehicleTrackingDismissListener(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.promptDialog.dismiss();
        this.activity.promptDialog = null;
    }
}
