package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * The class WifiDismissDialogListener is used to process click events for the confirm button.
 */
class WifiDismissDialogListener implements View.OnClickListener {

    final WifiActivity wifiActivity;

    WifiDismissDialogListener (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the field after dismissing lets the activity tell whether a message dialog is
        // still open.
        wifiActivity.messageDialog.dismiss();
        wifiActivity.messageDialog = null;
    }
}
