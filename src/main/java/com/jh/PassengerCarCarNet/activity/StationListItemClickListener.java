/*
 * Returns the tapped station to the calling screen: the result intent carries it as a Parcelable
 * extra, with start set to false and the list's city, under result code 4098, and then the list
 * closes.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class StationListItemClickListener implements AdapterView.OnItemClickListener {
    final ServingStationListActivity activity;

    StationListItemClickListener(ServingStationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("station", (Parcelable) this.activity.stations.get(position));
        intent.putExtra("start", false);
        intent.putExtra("city", this.activity.city);
        this.activity.setResult(4098, intent);
        this.activity.finish();
    }
}
