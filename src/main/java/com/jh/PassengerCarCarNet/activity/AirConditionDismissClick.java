/*
 * Dismisses AirConditionActivity's tipDialog and sets the field to null, so the activity no longer
 * holds the closed dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class AirConditionDismissClick implements View.OnClickListener {
    final AirConditionActivity activity;

    AirConditionDismissClick(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    public void onClick(View view) {
        activity.tipDialog.dismiss();
        activity.tipDialog = null;
    }
}
