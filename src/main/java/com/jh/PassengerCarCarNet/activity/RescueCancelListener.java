package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * The class RescueCancelListener dismisses the supportDialog and shows the rescue dialog again.
 */
class RescueCancelListener implements View.OnClickListener {

    final YMKJRescueActivity rescueActivity;

    RescueCancelListener (final YMKJRescueActivity activity) {

        rescueActivity = activity;
    }

    @Override
    public void onClick(View v) {

        rescueActivity.supportDialog.dismiss();
        rescueActivity.supportDialog = null;
        // Re-opens the password dialog with an empty prompt so the user can enter the password
        // again.
        rescueActivity.showRescueDialog("");
    }
}
