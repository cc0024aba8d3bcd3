package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import app.util.PermissionChecker;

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
    // Closed before leaving, so the dialog is gone when the user comes back from settings.
    activity.permissionDialog.dismiss();
    PermissionChecker.openAppSettings(activity);
  }
}
