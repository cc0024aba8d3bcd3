/*
 * Opens the details screen for the tapped station, passing the station and a flag that is true
 * only when it is the current default.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.entity.ServingStation;

class ServingStationItemClickListener implements AdapterView.OnItemClickListener {
    final ServingStationModifyActivity activity;

    ServingStationItemClickListener(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
        Intent intent = new Intent(this.activity, MaintenanceStationInformationActivity.class);
        intent.putExtra("station", (Parcelable) this.activity.stationList.get(position));
        // With no current station the flag is always false; otherwise the ids are compared with
        // TextUtils.equals, which also accepts two nulls as equal.
        if (this.activity.station == null || !TextUtils.equals(((ServingStation) this.activity.stationList.get(position)).stationId, this.activity.station.stationId)) {
            intent.putExtra("default", false);
        } else {
            intent.putExtra("default", true);
        }
        // The request code lets the activity recognise the details screen's result when it comes
        // back.
        this.activity.startActivityForResult(intent, 257);
    }
}
