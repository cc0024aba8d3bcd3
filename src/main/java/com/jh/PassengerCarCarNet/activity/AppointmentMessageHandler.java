/*
 * Receives the outcome of the serving-station query for the map screen. On 200 it stores the
 * station list and fits the map to it. When loadingState is 1 it also closes the loading dialog
 * and opens the appointment list screen with the current position and the stations. Codes 400 and
 * 500 reset loadingState and close the dialog in the same way, then show an error toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.util.ArrayList;

class AppointmentMessageHandler implements Handler.Callback {
   final MaintenanceAppointmentActivity activity;

  AppointmentMessageHandler(MaintenanceAppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (activity.isFinishing()) return false;
    switch (msg.what) {
      case 200:
        // A null result becomes an empty list, so the map fitting and the list screen never get a
        // null stations field.
        if (msg.obj != null) {
          activity.stations = (ArrayList<ServingStation>) msg.obj;
        } else {
          activity.stations = new ArrayList<ServingStation>();
        }
        activity.fitMapToStations(activity.stations);

        // Only state 1 triggers navigation, and resetting it to 0 first means a second reply does
        // not open the list again.
        if (activity.loadingState == 1) {
          activity.loadingState = 0;
          if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
              activity.loadingDialog.dismiss();
            }
            // Clearing the reference after dismissing leaves no pointer to a closed dialog.
            activity.loadingDialog = null;
          }
          Intent intent = new Intent(activity, ServingAppointListActivity.class);
          intent.putExtra("myposition", activity.currentLocation);
          if (activity.stations != null) {
            intent.putExtra("stationList", activity.stations);
          }
          // The list screen's result comes back to this activity under request code 0x201.
          activity.startActivityForResult(intent, 0x201);
        }
        break;
      case 400:
        String errorMessage = null;
        if (msg.obj != null) {
          errorMessage = msg.obj.toString();
        }
        // Empty or missing server text falls back to the generic load-failure string.
        if (TextUtils.isEmpty(errorMessage)) {
          errorMessage = activity.getString(R.string.servers_list_loading_failed_try_later);
        }
        if (activity.loadingState == 1) {
          activity.loadingState = 0;
          if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
              activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
          }
        }
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        if (activity.loadingState == 1) {
          activity.loadingState = 0;
          if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
              activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
          }
        }
        Toast.makeText(activity, R.string.servers_list_loading_failed_try_later, Toast.LENGTH_SHORT).show();
        break;
    }
    return false;
  }
}
