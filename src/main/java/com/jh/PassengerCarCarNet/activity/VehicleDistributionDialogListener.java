/*
 * Button listener for the vehicle distribution notice; it reaches the activity through the click
 * listener that created it and dismisses the activity's dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class VehicleDistributionDialogListener implements View.OnClickListener {
    final VehicleDistributionClickListener listener;

    VehicleDistributionDialogListener(final VehicleDistributionClickListener listener) {
        this.listener = listener;
    }

    public void onClick(final View view) {
        this.listener.activity.dialog.dismiss();
    }
}
