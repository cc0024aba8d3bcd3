/*
 * Click handler that only dismisses the activity's permission dialog and, unlike the car dialog
 * listener, leaves the field set.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final MaintenanceAppointmentActivity activity;

  DismissDialogClickListener(MaintenanceAppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.permissionDialog.dismiss();
  }
}
