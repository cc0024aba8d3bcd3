/*
 * Closes the seat-heating confirmation dialog without opening the password prompt, unlike
 * SeatHeatingDismissListener.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatHeatingCancelListener implements View.OnClickListener {

    final SeatHeatingActivity activity;

    SeatHeatingCancelListener(final SeatHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
