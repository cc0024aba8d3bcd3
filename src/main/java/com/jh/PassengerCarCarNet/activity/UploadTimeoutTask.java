/*
 * Runs when a submission takes too long: it closes the progress dialog and shows an upload timeout
 * toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.Toast;

class UploadTimeoutTask implements Runnable {
   final MaintenanceAppointmentActivity2 activity;

  UploadTimeoutTask(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.progressDialog.dismiss();
    Toast.makeText(activity.getBaseContext(), "上传超时", Toast.LENGTH_SHORT).show();
  }
}
