/*
 * Click listener for the single button of the hint dialog built by AirShowDialogListener. It
 * reaches the activity through that listener and dismisses its progressDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * The class AirDismissDialogListener is used to dismiss the progressDialog.
 */
class AirDismissDialogListener implements View.OnClickListener {

    final AirShowDialogListener dialogListener;

    AirDismissDialogListener (final AirShowDialogListener listener) {

        dialogListener = listener;
    }

    @Override
    public void onClick (View v) {

        dialogListener.airActivity.progressDialog.dismiss();
    }
}
