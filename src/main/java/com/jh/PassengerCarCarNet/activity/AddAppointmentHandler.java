/*
 * Handles the reply to a maintenance appointment submission on the activity's thread. It first
 * closes the progress dialog and cancels the pending submit timeout. On code 200 it switches the
 * screen to the result layout, and on 400 or 500 it shows a toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

import app.common.StringUtils;

class AddAppointmentHandler implements Handler.Callback {
   final MaintenanceAppointmentActivity2 activity;

  AddAppointmentHandler(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Once the activity is finishing, its views and dialogs are no longer used, so the reply is
    // dropped.
    if (activity.isFinishing()) return false;
    activity.progressDialog.dismiss();
    // Removing the runnable held in submitTimeoutRunnable keeps its timeout action from firing
    // after a reply has already arrived.
    activity.submitHandler.removeCallbacks(activity.submitTimeoutRunnable);
    switch (msg.what) {
      case 200:
        Object result = msg.obj;
        activity.setContentView(R.layout.activity_maintenance_result);
        // The result layout replaces the whole content view, so its buttons must be wired to the
        // activity again.
        activity.findViewById(R.id.saveButton).setOnClickListener(activity);
        activity.findViewById(R.id.backButton).setOnClickListener(activity);
        break;
      case 400:
        String error = null;
        if (msg.obj != null) {
          error = msg.obj.toString();
        }
        // A null or empty error text falls back to a fixed message.
        if (StringUtils.isEmpty(error)) {
          error = "添加维修预约失败";
        }
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        Toast.makeText(activity, R.string.servers_list_loading_failed_try_later, Toast.LENGTH_SHORT).show();
        break;
    }
    return false;
  }
}
