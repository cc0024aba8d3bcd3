/*
 * Closes the air activity's confirm dialog when the bound view is clicked, leaving the dialog
 * object in its field.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class AirDialogDismissListener2 implements View.OnClickListener {
    final AirActivity activity;
    AirDialogDismissListener2(AirActivity _target) {
        activity = _target;
    }
    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }

}
