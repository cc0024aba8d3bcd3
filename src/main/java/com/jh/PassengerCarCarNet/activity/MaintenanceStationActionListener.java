/*
 * Carries out the three actions offered for a serving station. These are opening its detail
 * screen, starting navigation in the map app whose package is set on the intent, and placing a
 * phone call.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.view.StationActionListener;

import app.util.Logger;

class MaintenanceStationActionListener implements StationActionListener {
   final MaintenanceAppointmentActivity activity;

  MaintenanceStationActionListener(MaintenanceAppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStationDetails(ServingStation station) {
    RepairAppointmentActivity.start(activity, station);
  }

  @Override
  public void onStationNavigate(ServingStation station) {
    // Any failure to build or start the navigation intent is logged and reported with a toast,
    // including the case where no app handles it.
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setPackage("com.autonavi.minimap");
      StringBuffer buffer = new StringBuffer();
      // The route URI leaves the start latitude, longitude and name empty and fills only the
      // destination from the station, for example
      // ...&dlat=30.5&dlon=114.3&dname=<address>&dev=0&m=0&t=1.
      buffer.append("androidamap://route?sourceApplication=softname&slat=");
      buffer.append("&slon=");
      buffer.append("&sname=");
      buffer.append("&dlat=");
      buffer.append(station.latitude);
      buffer.append("&dlon=");
      buffer.append(station.longitude);
      buffer.append("&dname=");
      buffer.append(station.address);
      buffer.append("&dev=0&m=0&t=1");
      intent.setData(Uri.parse(buffer.toString()));
      activity.startActivity(intent);
    } catch (Exception e) {
      Logger.info("Open_GAODE", "ex: " + e.toString());
      Toast.makeText(activity, R.string.navigation_hint, Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void onStationCall(ServingStation station) {

    // ACTION_CALL dials at once without a dialer screen and needs the call-phone permission. An
    // empty number shows a toast instead.
    if (!TextUtils.isEmpty(station.phone)) {
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + station.phone));
      activity.startActivity(intent);
    } else {
      Toast.makeText(activity, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
    }

  }


}
