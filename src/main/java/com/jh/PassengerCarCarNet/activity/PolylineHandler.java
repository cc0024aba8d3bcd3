/*
 * Handler that adds the polyline options carried in each message's obj to the activity's map, on
 * the thread the handler belongs to.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.PolylineOptions;

class PolylineHandler extends Handler {
   final MaintenanceAppointmentActivity activity;

  PolylineHandler(MaintenanceAppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    PolylineOptions polyOption = (PolylineOptions) message.obj;
    activity.map.addPolyline(polyOption);
  }
}
