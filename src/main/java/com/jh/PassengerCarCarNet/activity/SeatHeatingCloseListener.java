/*
 * Dismisses the seat-heating messageDialog and then sets the field to null; the dismiss has to
 * come first, while the field still holds the dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatHeatingCloseListener implements View.OnClickListener {

    final SeatHeatingActivity activity;

    SeatHeatingCloseListener(final SeatHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
        activity.messageDialog = null;
    }
}
