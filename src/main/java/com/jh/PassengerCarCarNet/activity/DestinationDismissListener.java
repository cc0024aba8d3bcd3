/*
 * Dismisses the dialog held in progressDialog and leaves the history untouched, unlike
 * DestinationConfirmListener.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DestinationDismissListener implements View.OnClickListener {
    private final DestinationActivity activity;

    DestinationDismissListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.dismiss();
    }
}
