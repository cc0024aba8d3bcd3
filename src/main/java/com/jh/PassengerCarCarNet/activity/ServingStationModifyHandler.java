/*
 * Handles ServingStationModifyActivity's location and station query results, and does nothing once
 * the activity is finishing. Code 1 shows the located city and, when a city code is found for
 * currentCity, starts a nearby station search. Its reply goes to locationHandler and returns here
 * as code 200, 400 or 500. Code 200 swaps the station list into the adapter and picks between the
 * list and the count view. Error codes show the server text or the station_list_failed fallback.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import app.response.CarApi;
import app.response.RepairsStationResponseHandler;
import app.util.CityCodeDatabase;

import java.util.ArrayList;
import com.jh.PassengerCarCarNet.R;

class ServingStationModifyHandler implements Handler.Callback {
    final ServingStationModifyActivity activity;

    ServingStationModifyHandler(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (!this.activity.isFinishing()) {
            String message;
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        // The city name is shown whenever one came with the message, even if no
                        // search follows.
                        this.activity.cityView.setText((String) msg.obj);
                    }
                    if (this.activity.currentCity != null) {
                        // The database is opened before the query because queryCityCode reads from
                        // it.
                        CityCodeDatabase.openDatabase(this.activity.getBaseContext());
                        String code = CityCodeDatabase.queryCityCode(this.activity.currentCity);
                        // With no currentCity, or no code found for it, no search is started and
                        // the list keeps what it had.
                        if (!TextUtils.isEmpty(code)) {
                            // Results go to locationHandler, the handler the region listener also
                            // uses, so every station search ends up in one place.
                            CarApi.getInstance().searchPoi(code, null, new RepairsStationResponseHandler(this.activity.locationHandler));
                            break;
                        }
                    }
                    break;
                case 200:
                    if (msg.obj != null) {
                        // The list is replaced on each 200, and a null obj clears it instead of
                        // keeping old results.
                        this.activity.stationList = (ArrayList) msg.obj;
                    } else {
                        this.activity.stationList = null;
                    }
                    this.activity.stationAdapter.setStations(this.activity.stationList);
                    // Both null and empty count as no stations, for example a list of size 0 shows
                    // countView and hides listView.
                    if (this.activity.stationList != null && this.activity.stationList.size() != 0) {
                        this.activity.countView.setVisibility(View.GONE);
                        this.activity.listView.setVisibility(View.VISIBLE);
                        break;
                    }
                    this.activity.countView.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.GONE);
                    break;
                case 400:
                    message = null;
                    if (msg.obj != null) {
                        message = msg.obj.toString();
                    }
                    // The fallback string is used when the server text is null or empty.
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
