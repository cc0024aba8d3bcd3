/*
 * Closes the confirmation dialog and then opens the security-password prompt with no error text,
 * unlike retries after a wrong password.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatHeatingDismissListener implements View.OnClickListener {

    final SeatHeatingActivity activity;

    SeatHeatingDismissListener(final SeatHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.showPasswordDialog("");
    }
}
