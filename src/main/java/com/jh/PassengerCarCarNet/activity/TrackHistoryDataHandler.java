/*
 * Shows the loaded track history on TrackHistoryActivity: a non-empty list fills the adapter, and
 * a null or empty list shows the empty layout.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class TrackHistoryDataHandler implements Handler.Callback {
    final TrackHistoryActivity activity;

    TrackHistoryDataHandler(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity == null) {
            return false;
        }
        // Every message replaces tracks, whatever its code, so a null obj clears the previous
        // list.
        this.activity.tracks = (List) msg.obj;
        if (this.activity.tracks == null || this.activity.tracks.size() <= 0) {
            this.activity.historyList.setVisibility(View.GONE);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The adapter is refreshed only on the non-empty path; the empty path just hides the
            // list.
            this.activity.historyAdapter.setItems(this.activity.tracks);
            this.activity.historyAdapter.notifyDataSetChanged();
            this.activity.historyList.setVisibility(View.VISIBLE);
            this.activity.emptyLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
