/*
 * Handles the reply to a refresh command sent for the fleet fragment. On 200 it stores the
 * command's uuid and starts the status poll timer. On 400 it ends the progress display, cancels
 * the pending timeout runnable and shows the error. Other codes are ignored.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;
import app.util.Logger;

class FleetCommandResultHandler implements Handler.Callback {
    final FleetStateFragment owner;

    FleetCommandResultHandler(FleetStateFragment fleetStateFragment) {
        this.owner = fleetStateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner == null || owner.isDetached() || !owner.isAdded())
            return false;
        String message;
        switch (msg.what) {
            case 200:
                Logger.info("lixiaoming", "下发刷新指令成功");
                TboxPowerInfo mPowerInfo = (TboxPowerInfo) msg.obj;
                // RefreshTimerTask reads commandUuid and queries the instruction result only while
                // it is non-null.
                owner.commandUuid = mPowerInfo.getUuid();
                owner.resetTimer();
                // The poll task runs at once and then every 5 * 1000 = 5000 ms; java.util.Timer
                // throws IllegalStateException if the same task, or a cancelled timer, is
                // scheduled again.
                owner.statusPollTimer.schedule(owner.statusPollTask, 0, 5 * 1000);
                break;
            case 400:
                Logger.info("lixiaoming", "下发刷新指令失败");
                owner.dismissProgress();
                message = msg.obj.toString();
                // An empty error text falls back to the default_error string resource.
                if (TextUtils.isEmpty(message)) {
                    message = owner.getString(R.string.default_error);
                }
                // Removing the timeout runnable keeps it from firing after the failure has already
                // been shown.
                owner.statusHandler.removeCallbacks(owner.timeoutTask);
                owner.showMessage(message);
                break;
        }
        return false;
    }
}
