/*
 * Closes the activity's message dialog and clears the reference, leaving null to mark that no
 * message dialog is held.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatVentilationDialogDismissListener implements View.OnClickListener {
    final SeatVentilationActivity activity;

    SeatVentilationDialogDismissListener(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.messageDialog.dismiss();
        this.activity.messageDialog = null;
    }
}
