/*
 * Shows the result of a station list query on ServingStationListActivity and does nothing once the
 * activity is finishing. Code 200 with a list fills the adapter and shows the list, while 200 with
 * no list shows the empty view and a hint toast. Code 400 shows the server's text, or the
 * station_list_failed string when that text is missing or empty, and code 500 always shows that
 * string.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import java.util.ArrayList;
import com.jh.PassengerCarCarNet.R;

class ServingStationListHandler implements Handler.Callback {
    final ServingStationListActivity activity;

    ServingStationListHandler(ServingStationListActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        // Skipping a finishing activity avoids touching views and showing toasts for a screen that
        // is closing.
        if (!this.activity.isFinishing()) {
            String message;
            switch (msg.what) {
                case 200:
                    // A null result on code 200 means nothing was found, not a failure, so the
                    // empty view replaces the list.
                    if (msg.obj != null) {
                        this.activity.stations = (ArrayList) msg.obj;
                        this.activity.emptyView.setVisibility(View.GONE);
                        this.activity.stationList.setVisibility(View.VISIBLE);
                        // The adapter gets the new list and then notifyDataSetChanged, so the rows
                        // are redrawn.
                        this.activity.stationAdapter.setStations(this.activity.stations);
                        this.activity.stationAdapter.notifyDataSetChanged();
                        break;
                    }
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.stationList.setVisibility(View.GONE);
                    Toast.makeText(this.activity, "本地暂无维修站，您还可以查询其他地区！", Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    // The message is reset for each 400 so a missing obj falls through to the
                    // fallback string.
                    message = null;
                    if (msg.obj != null) {
                        message = msg.obj.toString();
                    }
                    // isEmpty covers both null and "", so either one uses the station_list_failed
                    // fallback.
                    if (TextUtils.isEmpty(message)) {
                        message = this.activity.getString(R.string.station_list_failed);
                    }
                    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(this.activity, R.string.station_list_failed, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
