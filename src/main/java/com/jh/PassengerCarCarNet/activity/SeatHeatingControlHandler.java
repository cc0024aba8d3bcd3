/*
 * Handles the reply to a seat-heating control command. A reply with a power level other than "5"
 * stores the command's uuid in pendingCommand, sets waitingResponse and restarts the polling
 * timer. Every other outcome stops the timer, hides progress and cancels the pending timeout, and
 * all but a 200 with no data also show why.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

class SeatHeatingControlHandler implements Handler.Callback {

    final SeatHeatingActivity activity;

    SeatHeatingControlHandler(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            switch (message.what) {
                case 200:
                    if (message.obj != null) {
                        // A power level of "5" ends the attempt with the power_too_low message.
                        if ("5".equals(((TboxPowerInfo) message.obj).getPowerLevel())) {
                            activity.resetTimer();
                            activity.dismissProgress();
                            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                            activity.showMessageDialog(activity.getString(R.string.power_too_low));
                        } else {
                            activity.waitingResponse = true;
                            activity.pendingCommand = ((TboxPowerInfo) message.obj).getUuid();
                            // resetTimer runs before scheduling; a java.util.TimerTask can be
                            // scheduled only once, so tickTask must not have been scheduled
                            // before.
                            activity.resetTimer();
                            // tickTask runs at once and then every 5000 ms.
                            activity.timer.schedule(activity.tickTask, 0, 5000);
                        }
                    } else {
                        activity.resetTimer();
                        activity.dismissProgress();
                        activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    }
                    break;

                default: {
                    activity.resetTimer();
                    activity.dismissProgress();
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);

                    // Handle special error
                    if (message.obj != null && "tbox.not.online".equals(message.obj)) {
                        if (message.arg1 == 3) {
                            activity.showMessageDialog(activity.getString(R.string.tbox_response_too_many));
                        } else if (message.arg1 == 5) {
                            activity.showMessageDialog(activity.getString(R.string.power_too_low));
                        } else {
                            activity.showMessageDialog(activity.getString(R.string.tbox_response_too_many));
                        }
                    } else if (message.obj != null && message.obj.toString().contains("安防密码错误")) {
                        activity.showPasswordDialog("安防密码输入错误，请重新输入!");
                    } else {
                        activity.showMessageDialog(activity.getString(R.string.cant_connect_car));
                    }
                }
                break;
            }
        }
        return false;
    }
}
