/*
 * Closes the rescue confirm dialog and clears its field, so the activity holds no confirm dialog
 * afterwards.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class JACRescueDismissListener implements View.OnClickListener {
    final JACRescueActivity activity;
    JACRescueDismissListener(JACRescueActivity _target) {
        activity = _target;
    }
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
    }
}
