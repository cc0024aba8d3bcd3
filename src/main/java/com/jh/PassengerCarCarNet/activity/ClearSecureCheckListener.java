package com.jh.PassengerCarCarNet.activity;

import android.widget.CompoundButton;

/**
 * Checking this box unchecks the activity's secureCheck box; unchecking it changes nothing, so
 * both boxes can end up unchecked.
 */
class ClearSecureCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SetPasswordActivity activity;

    ClearSecureCheckListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check acts; an uncheck leaves the other box as it is.
        if (isChecked) {
            this.activity.secureCheck.setChecked(false);
        }
    }
}
