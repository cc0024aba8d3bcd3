/*
 * Dismiss button of CAARescueActivity's confirm dialog. It closes confirmDialog and sets the field
 * to null without opening anything else.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 类名称：CaaRescueDismissClick
 */
class CaaRescueDismissClick implements View.OnClickListener {
    final CAARescueActivity activity;

    CaaRescueDismissClick(CAARescueActivity caaRescueActivity) {
        activity = caaRescueActivity;
    }

    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
    }
}
