/*
 * Confirms the history clear: it clears the destination history first, then dismisses the dialog
 * held in progressDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DestinationConfirmListener implements View.OnClickListener {
    private final DestinationActivity activity;

    DestinationConfirmListener(final DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
        activity.progressDialog.dismiss();
    }
}
