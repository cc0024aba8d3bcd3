package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.DateSelectListener;
import com.jh.PassengerCarCarNet.view.IdSelectListener;

import java.util.Date;

/**
 * Queries tracks for the day starting at the selected time.
 */
class TrackHistoryTimeListener implements IdSelectListener, DateSelectListener {
    final TrackHistoryActivity activity;

    TrackHistoryTimeListener(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    /** The date picker hands on the picked day; its start is the selected time. */
    @Override
    public void onDateSelected(Date date, String text) {
        onSelected(date.getTime());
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
