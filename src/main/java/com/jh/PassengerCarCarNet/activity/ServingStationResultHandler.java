/*
 * Handles station-list replies for ServingStationActivity. Code 200 replaces the station list and
 * fits it on the map, codes 500 and 400 show error toasts, and code 4097 carries a city name that
 * becomes both currentCity and lastCity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;

/**
 * 获取维修站列表结果处理
 **/
class ServingStationResultHandler implements Handler.Callback {
    final ServingStationActivity activity;

    ServingStationResultHandler(ServingStationActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean handleMessage(Message msg) {
        // Every message, city updates included, is dropped once the activity is finishing.
        if (!this.activity.isFinishing()) {
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // A null obj and an empty list both show the no-local-stations hint; an
                        // empty list still replaces the field, while a null obj leaves the old
                        // list in place.
                        this.activity.stations = (ArrayList) msg.obj;
                        if (this.activity.stations.size() > 0) {
                            this.activity.fitStationsInView(this.activity.stations);
                        } else {
                            Toast.makeText(this.activity, "本地暂无维修站，您可以查询其他地区", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.activity, "本地暂无维修站，您可以查询其他地区", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 500:
                    Toast.makeText(this.activity, R.string.pno_client_msg_request_failed, Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    String error = null;
                    if (msg.obj != null) {
                        error = msg.obj.toString();
                    }
                    if (TextUtils.isEmpty(error)) {
                        error = this.activity.getString(R.string.pno_client_msg_request_failed);
                    }

                    Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
                    break;
                case 4097:
                    this.activity.showCityTitle((String) msg.obj);
                    this.activity.currentCity = (String) msg.obj;
                    // Copying the city into lastCity keeps it for the nearby-station handler,
                    // which later writes lastCity back into currentCity.
                    this.activity.lastCity = this.activity.currentCity;
                    break;
            }
        }
        return false;
    }
}
