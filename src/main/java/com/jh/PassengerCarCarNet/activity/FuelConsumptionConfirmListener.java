/*
 * On click, builds a fresh single-button notice dialog from the no_track string, stores it in
 * activity.loadingDialog and shows it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.DialogFactory;
import com.jh.PassengerCarCarNet.R;

class FuelConsumptionConfirmListener implements View.OnClickListener {
    final FuelConsumptionStaisticsActivity activity;
    FuelConsumptionConfirmListener(FuelConsumptionStaisticsActivity _target) {
        activity = _target;
    }
    @Override
    public void onClick(View v) {
        // The dismiss listener gets this listener, not the activity, and reaches the dialog
        // through its activity field.
        activity.loadingDialog = new DialogFactory().createSingleButtonDialog(activity, "提示", R.string.no_track, "确定", new FuelConsumptionDialogDismissListener(this));
        // With both cancel paths off, only the button closes the dialog.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }

}
