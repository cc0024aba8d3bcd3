/*
 * Dismisses and clears the rescue confirm dialog, then reopens the hint dialog through
 * showHintDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class JACRescueRetryListener implements View.OnClickListener {
    final JACRescueActivity activity;
    JACRescueRetryListener(JACRescueActivity _target) {
        activity = _target;
    }
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
        activity.showHintDialog("");
    }

}
