/*
 * Closes the ventilation confirmation dialog and then opens the tip dialog with no text, so the
 * confirmation is gone before the tip appears.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatVentilationDismissListener implements View.OnClickListener {

    final SeatVentilationActivity activity;

    SeatVentilationDismissListener(final SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.showTipDialog("");
    }
}
