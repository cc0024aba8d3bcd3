/*
 * Click listener that replaces the activity's progressDialog with a single-button hint dialog
 * showing the illegal_password string. Cancelling and touching outside are both disabled, so only
 * its button, handled by AirDismissDialogListener, closes it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.DialogFactory;
import com.jh.PassengerCarCarNet.R;

/**
 * The class AirShowDialogListener is used to show a hint dialog in progressDialog.
 */
class AirShowDialogListener implements View.OnClickListener {

    final AirActivity airActivity;

    AirShowDialogListener (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public void onClick(View v) {

        airActivity.progressDialog = new DialogFactory().createSingleButtonDialog(airActivity, "提示", R.string.illegal_password, "确定", new AirDismissDialogListener(this));
        airActivity.progressDialog.setCancelable(false);
        airActivity.progressDialog.setCanceledOnTouchOutside(false);
        airActivity.progressDialog.show();
    }
}
