/*
 * Closes the activity's confirmation dialog and clears the reference, so the field no longer
 * points at a closed dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class DismissCarDialogClickListener implements View.OnClickListener  {
   final MaintenanceAppointmentActivity2 activity;

  DismissCarDialogClickListener(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmDialog.dismiss();
    activity.confirmDialog = null;
  }
}
