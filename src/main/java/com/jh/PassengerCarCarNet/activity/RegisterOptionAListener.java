/*
 * Unchecks showPasswordCheckBox whenever the watched box becomes checked; unchecking the watched
 * box changes nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.CompoundButton;

class RegisterOptionAListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterOptionAListener(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the checked transition acts, so the two boxes can both end up unchecked.
        if (b) {
            activity.showPasswordCheckBox.setChecked(false);
        }
    }
}
