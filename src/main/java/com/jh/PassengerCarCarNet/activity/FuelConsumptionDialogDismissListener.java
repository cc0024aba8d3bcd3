/*
 * Closes the notice dialog by reading confirmListener.activity.loadingDialog at click time, so it
 * dismisses whatever dialog that field holds when the button is pressed.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class FuelConsumptionDialogDismissListener implements View.OnClickListener {
    final FuelConsumptionConfirmListener confirmListener;
    FuelConsumptionDialogDismissListener(FuelConsumptionConfirmListener _pcls1) {
        super();
        confirmListener = _pcls1;
    }
    @Override
    public void onClick(View v) {
        confirmListener.activity.loadingDialog.dismiss();
    }
}
