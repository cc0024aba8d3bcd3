/*
 * Closes the notice opened by SeatHeatingConfirmClickListener, reaching the activity through that
 * listener, so spareDialog must be set before the button can be pressed.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class SeatHeatingConfirmDismissListener implements View.OnClickListener {

    final SeatHeatingConfirmClickListener clickListener;

    SeatHeatingConfirmDismissListener(final SeatHeatingConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.activity.spareDialog.dismiss();
    }
}
