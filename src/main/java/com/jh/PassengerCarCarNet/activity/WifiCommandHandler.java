/*
 * Handles replies to a wifi command sent from WifiActivity. A type-200 reply marks the activity as
 * sending and reads the RemoteCommand. Power level "5" stops the wait and shows the low-power
 * message. Any other level stores its uuid and starts polling with timeoutTask2. Any other type
 * stops the wait, shows an offline, low-power or generic failure message, and asks again for the
 * wifi status of deviceId.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

import app.util.Logger;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.RemoteCommand;

class WifiCommandHandler implements android.os.Handler.Callback {
    final WifiActivity activity;

    WifiCommandHandler(final WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.activity != null) {
            switch (message.what) {
                case 200: {
                    Logger.debug("devuser", "wifi指令下发成功");
                    this.activity.sending = true;
                    if ("5".equals(((RemoteCommand)message.obj).getPowerLevel())) {
                        // Stopping the wait means resetting the timeout, closing the waiting
                        // dialog and removing timeoutRunnable, so it cannot fire after this reply.
                        this.activity.resetTimeout();
                        this.activity.dismissWaitingDialog();
                        this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
                        this.activity.showMessageDialog(this.activity.getString(R.string.tbox_power_low));
                    }
                    else {
                        // The uuid is kept in selectedValue before polling starts, so the first
                        // poll at delay 0 already has it.
                        this.activity.selectedValue = ((RemoteCommand)message.obj).getUuid();
                        this.activity.resetTimeout();
                        // poll the command result every 5 seconds
                        this.activity.timeoutTimer.schedule(this.activity.timeoutTask2, 0L, 5000L);
                    }
                    break;
                }
                default: {
                    this.activity.resetTimeout();
                    this.activity.dismissWaitingDialog();
                    this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
                    // Only the exact string tbox.not.online gives a specific message: arg1 3 and
                    // any other arg1 show the offline text, and arg1 5 shows the low-power text.
                    if (message.obj instanceof String && "tbox.not.online".equals(message.obj)) {
                        if (message.arg1 == 3) {
                            this.activity.showMessageDialog(this.activity.getString(R.string.tbox_offline));
                        }
                        else if (message.arg1 == 5) {
                            this.activity.showMessageDialog(this.activity.getString(R.string.tbox_power_low));
                        }
                        else {
                            this.activity.showMessageDialog(this.activity.getString(R.string.tbox_offline));
                        }
                    }
                    else {
                        this.activity.showMessageDialog("设置wifi失败");
                    }
                    // The status query runs after every failure, whichever message was shown.
                    this.activity.queryWifiStatus(this.activity.deviceId);
                }
            }
        }
        return false;
    }
}
