/*
 * Dismisses the activity's permissionDialog when the clicked view is pressed.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final ServingStationModifyActivity activity;

    DismissDialogClickListener3(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.permissionDialog.dismiss();
    }
}
