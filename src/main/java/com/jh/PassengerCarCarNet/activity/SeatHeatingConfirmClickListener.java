/*
 * Shows a single-button notice with the modify_activate_password_tips text and stores it in
 * spareDialog, so that SeatHeatingConfirmDismissListener can close it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

import app.util.DialogFactory;

class SeatHeatingConfirmClickListener implements View.OnClickListener {


    final SeatHeatingActivity activity;

    SeatHeatingConfirmClickListener(final SeatHeatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.spareDialog = new DialogFactory().createSingleButtonDialog(
                activity,
                "提示",
                R.string.modify_activate_password_tips,
                "确定", new SeatHeatingConfirmDismissListener(this));
        // Back presses and outside touches are both disabled, so the button is the only way to
        // close the notice.
        activity.spareDialog.setCancelable(false);
        activity.spareDialog.setCanceledOnTouchOutside(false);
        activity.spareDialog.show();
    }
}
