/*
 * Processes the reply to a seat-ventilation command. A success whose power level is not 5 stores
 * the uuid, sets commandPending and starts polling every 5000 ms. Power level 5, a null payload or
 * any error code ends the command by closing the wait dialog, resetting state and cancelling the
 * timeout, and most of these cases then show an alert that matches the cause.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

class SeatVentilationCommandResultHandler implements Handler.Callback {
    final SeatVentilationActivity activity;

    SeatVentilationCommandResultHandler(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // Power level "5" is treated as the vehicle not being online, so the
                        // command is dropped and its timeout removed before the alert.
                        if ("5".equals(((TboxPowerInfo) msg.obj).getPowerLevel())) {
                            this.activity.dismissWaitDialog();
                            this.activity.resetState();
                            this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                            this.activity.showAlert(this.activity.getString(R.string.pno_client_msg_vehicle_not_online));
                        } else {
                            this.activity.commandPending = true;
                            this.activity.uuid = ((TboxPowerInfo) msg.obj).getUuid();
                            this.activity.dismissWaitDialog();
                            // Delay 0 runs the first tick at once. A TimerTask can be scheduled
                            // only once, so pollTask must be a new task for each command or
                            // schedule throws IllegalStateException.
                            this.activity.timer.schedule(this.activity.pollTask, 0, 5000);
                        }
                    } else {
                        this.activity.dismissWaitDialog();
                        this.activity.resetState();
                        this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                    }
                    break;
                default:
                    this.activity.dismissWaitDialog();
                    this.activity.resetState();
                    this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                    // For tbox.not.online, arg1 chooses the text: 5 gives the not-online message,
                    // while 3 and any other value give the offline message.
                    if (msg.obj != null && "tbox.not.online".equals(msg.obj)) {
                        if (msg.arg1 == 3) {
                            this.activity.showAlert(this.activity.getString(R.string.pno_client_msg_vehicle_offline));
                        } else if (msg.arg1 == 5) {
                            this.activity.showAlert(this.activity.getString(R.string.pno_client_msg_vehicle_not_online));
                        } else {
                            this.activity.showAlert(this.activity.getString(R.string.pno_client_msg_vehicle_offline));
                        }
                    } else if (msg.obj != null && msg.obj.toString().contains("安防密码错误")) {
                        this.activity.showTipDialog("安防密码输入错误，请重新输入!");
                    } else {
                        this.activity.showAlert(this.activity.getString(R.string.pno_client_msg_obtain_failed));
                    }
                    break;
            }
        }
        return false;
    }
}
