/*
 * Checking this box unchecks the activity's showPasswordCheck box; unchecking it leaves that box
 * alone, so both may be off at once.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.CompoundButton;

class ClearShowPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SetPasswordActivity activity;

    ClearShowPasswordCheckListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.showPasswordCheck.setChecked(false);
        }
    }
}
