/*
 * Receives the available appointment time slots for the maintenance form and stores them in
 * serviceItems. It then either opens the slot popup or reports that every slot is taken.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.entity.NameValuePair;

import java.util.ArrayList;

class AppointmentTimeHandler implements Handler.Callback {
   final MaintenanceAppointmentActivity2 activity;

  AppointmentTimeHandler(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (activity == null) return false;
    switch (msg.what) {
      case 200:
        if (msg.obj != null) {
          activity.serviceItems = (ArrayList<NameValuePair>) msg.obj;
          // timeSelectionMode becomes true whenever a non-null list arrives, even an empty one. An
          // empty list shows a fully-booked toast instead of the popup.
          activity.timeSelectionMode = true;
          if(activity.serviceItems.size() == 0) {
            Toast.makeText(activity, "网络预约已满", Toast.LENGTH_SHORT).show();
          } else {
            activity.showServiceItemPopup();
          }
        }
        break;
      case 400:
        String message = (String) msg.obj;
        Toast.makeText(activity.getApplicationContext(), "获取预约时间失败！", Toast.LENGTH_SHORT).show();
        // A failed query also sets timeSelectionMode to true, just like a successful one, after a
        // fixed failure toast.
        activity.timeSelectionMode = true;
        break;
    }
    return false;
  }
}
