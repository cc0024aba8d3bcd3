/*
 * Receives the station list for the chosen city on the maintenance form. On success it stores the
 * list in stations and sets stationSelected; for codes 400 and 500 it shows an error toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.util.ArrayList;

import app.common.StringUtils;

class ServingStationHandler implements Handler.Callback {
   final MaintenanceAppointmentActivity2 activity;

  ServingStationHandler(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (activity.isFinishing()) return false;
    switch (msg.what) {
      case 200:
        if (msg.obj != null) {
          activity.stations = (ArrayList<ServingStation>) msg.obj;
          // stationSelected becomes true for any non-null list. An empty list is still stored and
          // only triggers a toast saying the city has no station.
          activity.stationSelected = true;
          if (activity.stations.size() == 0) {
            Toast.makeText(activity, "当前城市没有维修站", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case 400:
        String errorMessage = null;
        if (msg.obj != null) {
          errorMessage = msg.obj.toString();
        }
        // Empty or missing server text falls back to the generic load-failure string.
        if (StringUtils.isEmpty(errorMessage)) {
          errorMessage = activity.getString(R.string.servers_list_loading_failed_try_later);
        }
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        Toast.makeText(activity, R.string.servers_list_loading_failed_try_later, Toast.LENGTH_SHORT).show();
        break;
    }
    return false;
  }
}
