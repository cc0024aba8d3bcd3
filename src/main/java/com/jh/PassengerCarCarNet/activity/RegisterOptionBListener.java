/*
 * Unchecks agreementCheckBox whenever the watched box becomes checked; unchecking the watched box
 * changes nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.CompoundButton;

class RegisterOptionBListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterOptionBListener(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the checked transition acts, so the two boxes can both end up unchecked.
        if (b) {
            activity.agreementCheckBox.setChecked(false);
        }
    }
}
