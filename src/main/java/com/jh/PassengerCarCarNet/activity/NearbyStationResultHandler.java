/*
 * Handles nearby-station replies for ServingStationActivity: on code 200 it replaces the station
 * list, sorts it by distance and fits it on the map, then takes lastCity as the current city;
 * codes 500 and 400 show an error toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;

/**
 * 查询附近维修站结果处理
 **/
class NearbyStationResultHandler implements Handler.Callback {
    final ServingStationActivity activity;

    NearbyStationResultHandler(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Replies that arrive while the activity is finishing are dropped.
        if (!this.activity.isFinishing()) {
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // The list is replaced, not appended; an empty list leaves the map
                        // unfitted and shows a hint to search by district instead.
                        this.activity.stations = (ArrayList) msg.obj;
                        if (this.activity.stations != null && this.activity.stations.size() > 0) {
                            this.activity.sortStationsByDistance(this.activity.stations);
                            this.activity.fitStationsInView(this.activity.stations);
                        } else {
                            Toast.makeText(this.activity, "附近暂无维修站，您可以按地区查询", Toast.LENGTH_SHORT).show();
                        }
                        // This city bookkeeping runs for any non-null reply, even an empty list:
                        // lastCity is passed to setUserId, copied to currentCity and shown in the
                        // title.
                        PassengerCarApplication.getInstance().setUserId(this.activity.lastCity);
                        this.activity.currentCity = this.activity.lastCity;
                        this.activity.cityTitleView.setText(this.activity.currentCity);
                    }
                    break;
                case 500:
                    Toast.makeText(this.activity, R.string.pno_client_msg_request_failed, Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    String error = null;
                    // A code 400 reply with a null or empty obj falls back to the generic
                    // request-failed string.
                    if (msg.obj != null) {
                        error = msg.obj.toString();
                    }
                    if (TextUtils.isEmpty(error)) {
                        error = this.activity.getString(R.string.pno_client_msg_request_failed);
                    }

                    Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
