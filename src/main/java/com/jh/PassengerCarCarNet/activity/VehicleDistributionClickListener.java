/*
 * Click listener on the vehicle distribution screen that builds a single-button notice dialog
 * through DialogFactory, stores it in the activity's dialog field and shows it; the button's
 * listener dismisses it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.DialogFactory;
import com.jh.PassengerCarCarNet.R;

class VehicleDistributionClickListener implements View.OnClickListener {
    final VehicleDistributionActivity activity;

    VehicleDistributionClickListener(final VehicleDistributionActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.dialog = new DialogFactory().createSingleButtonDialog(this.activity.context, "提示", R.string.vehicle_distribution_notice, "确定", new VehicleDistributionDialogListener(this));
        // The back key and outside touches do not close the dialog, so the user closes it with its
        // button.
        this.activity.dialog.setCancelable(false);
        this.activity.dialog.setCanceledOnTouchOutside(false);
        this.activity.dialog.show();
    }
}
