/*
 * Dismisses the forget-security confirm dialog on click; unlike the close listener, it keeps the
 * reference in the field.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class ForgetSecurityDismissListener implements View.OnClickListener {
    final ForgetSecurityActivity activity;
    ForgetSecurityDismissListener(ForgetSecurityActivity _target) {
        activity = _target;
    }
    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }

}
