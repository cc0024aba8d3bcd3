/*
 * Turns a district's boundary data into red map outlines on a background thread. Each boundary
 * string is a semicolon-separated list of "lon,lat" pairs. Each string becomes its own polyline,
 * which is sent to the activity's districtResultHandler so the map work happens on that handler's
 * thread.
 */
package com.jh.PassengerCarCarNet.activity;

import android.graphics.Color;
import android.os.Message;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.district.DistrictItem;

class DistrictBoundaryThread extends Thread {
  final MaintenanceAppointmentActivity activity;

  private final DistrictItem districtItem;

  DistrictBoundaryThread(MaintenanceAppointmentActivity activity, DistrictItem districtItem) {
    this.activity = activity;
    this.districtItem = districtItem;
  }

  @Override
  public void run() {
    PolylineOptions polylineOption;
    String[] personBoundarys = districtItem.districtBoundary();
    // No boundary means nothing to draw, and no message is sent.
    if (personBoundarys == null || personBoundarys.length == 0) {
      return;
    }
    for (String personBoundary : personBoundarys) {
      polylineOption = new PolylineOptions();
      String[] pointStrs = personBoundary.split(";");
      LatLng firstPoint = null;
      boolean first = true;
      for (String pointStr : pointStrs) {
        String[] lonLatStr = pointStr.split(",");
        if (first) {
          first = false;
          // Pairs are in longitude,latitude order while LatLng takes latitude first, so index 1 is
          // read before index 0. For example, "116.4,39.9" gives LatLng(39.9, 116.4).
          firstPoint = new LatLng(Double.parseDouble(lonLatStr[1]), Double.parseDouble(lonLatStr[0]));
        }
        polylineOption.add(new LatLng(Double.parseDouble(lonLatStr[1]), Double.parseDouble(lonLatStr[0])));
      }
      // close the outline by returning to the first point
      if (firstPoint != null) {
        polylineOption.add(firstPoint);
      }
      polylineOption.width(3).color(Color.RED);
      // One message is sent per boundary string, so a district made of several parts yields
      // several polylines.
      Message message = activity.districtResultHandler.obtainMessage();
      message.obj = polylineOption;
      activity.districtResultHandler.sendMessage(message);
    }
  }
}
