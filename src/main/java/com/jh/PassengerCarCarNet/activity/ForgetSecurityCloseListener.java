/*
 * Click handler that dismisses the forget-security alert dialog and clears its field, so the
 * activity holds no dialog, then finishes the activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class ForgetSecurityCloseListener implements View.OnClickListener {
    final ForgetSecurityActivity activity;
    ForgetSecurityCloseListener(ForgetSecurityActivity _target) {
        activity = _target;
    }
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.alertDialog = null;
        activity.finish();
    }

}
