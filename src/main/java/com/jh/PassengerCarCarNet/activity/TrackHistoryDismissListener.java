/*
 * Closes the activity's alertDialog and drops the reference so the activity no longer holds it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class TrackHistoryDismissListener implements View.OnClickListener {
    final TrackHistoryActivity activity;

    TrackHistoryDismissListener(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
        this.activity.alertDialog = null;
    }
}
