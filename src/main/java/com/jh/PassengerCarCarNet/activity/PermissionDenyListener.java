package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The settings button of the location permission dialog: closes it and opens this app's settings
 * page, where location can be allowed.
 */
class PermissionDenyListener implements View.OnClickListener {
  final MaintenanceAppointmentActivity activity;

  PermissionDenyListener(MaintenanceAppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.permissionDialog.dismiss();
    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", activity.getPackageName(), null)));
  }
}
