package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * The class RescueDismissDialogListener is used to process click events for the confirm button in
 * the supportDialog.
 */
class RescueDismissDialogListener implements View.OnClickListener {

    final YMKJRescueActivity rescueActivity;

    RescueDismissDialogListener (final YMKJRescueActivity activity) {

        rescueActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // Clearing the field after dismissing marks the support dialog as closed.
        rescueActivity.supportDialog.dismiss();
        rescueActivity.supportDialog = null;
    }
}
