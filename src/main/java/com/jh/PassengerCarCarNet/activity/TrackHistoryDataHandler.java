package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Shows the track list, or the empty layout when the list is null or empty.
 */
class TrackHistoryDataHandler implements Handler.Callback {
    final TrackHistoryActivity activity;

    TrackHistoryDataHandler(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity == null) {
            return false;
        }
        this.activity.tracks = (List) msg.obj;
        if (this.activity.tracks == null || this.activity.tracks.size() <= 0) {
            this.activity.historyList.setVisibility(8);
            this.activity.emptyLayout.setVisibility(0);
        } else {
            this.activity.historyAdapter.setItems(this.activity.tracks);
            this.activity.historyAdapter.notifyDataSetChanged();
            this.activity.historyList.setVisibility(0);
            this.activity.emptyLayout.setVisibility(8);
        }
        return false;
    }
}
