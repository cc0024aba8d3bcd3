/*
 * Click listener that dismisses the track detail activity's dialog and then sets the activity's
 * dialog field to null.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class TrackHistoryDismissListener2 implements View.OnClickListener {
    final TrackHistoryDetailActivity activity;

    TrackHistoryDismissListener2(final TrackHistoryDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.dialog.dismiss();
        this.activity.dialog = null;
    }
}
