/*
 * Confirm button of CAARescueActivity's confirm dialog. It dismisses confirmDialog and sets it to
 * null, then opens the hint dialog with an empty message through showHintDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 类名称：CaaRescueConfirmClick
 */
class CaaRescueConfirmClick implements View.OnClickListener {
    final CAARescueActivity activity;

    CaaRescueConfirmClick(CAARescueActivity caaRescueActivity) {
        activity = caaRescueActivity;
    }

    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
        activity.showHintDialog("");
    }
}
