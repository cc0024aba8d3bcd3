/*
 * Shows the outcome of a repair reservation: 200 toasts success and closes the screen, and any
 * other code toasts failure and leaves the screen open for another try.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

class RepairAppointmentResultHandler implements Handler.Callback {

    final RepairAppointmentActivity activity;
    RepairAppointmentResultHandler(final RepairAppointmentActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Replies that arrive after the activity has started finishing are ignored, so no toast
        // appears on a closing screen.
        if (!activity.isFinishing()) {
            activity.dismissDialog();

            if (200 == message.what) {
                Toast.makeText(activity, R.string.repair_appointment_succeeded, Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.repair_appointment_failed, Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
