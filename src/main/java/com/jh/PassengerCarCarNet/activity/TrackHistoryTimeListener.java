package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.IdSelectListener;

/**
 * Queries tracks for the day starting at the selected time.
 */
class TrackHistoryTimeListener implements IdSelectListener {
    final TrackHistoryActivity activity;

    TrackHistoryTimeListener(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(long id) {
        this.activity.startTime = id;
        // Query a window of one day from the selected time
        this.activity.endTime = 86400000 + id;
        this.activity.updateDateView();
        this.activity.queryTracks(this.activity.startTime, this.activity.endTime);
    }
}
