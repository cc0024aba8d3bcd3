/*
 * Handles the result of a remote control command sent from the other-settings screen. Only a what
 * of 200 with a RemoteCommand in obj is acted on. A result of "0" toasts the
 * activity_remote_ctrl_dorr_close_auto string, and any other non-null result shows the
 * activity_remote_ctrl_dorr_close_hand string through showToast. Both branches hide the wait
 * dialog, reset the poll timer, reload the config for userPhone and cancel timeoutTask; a null obj
 * or null result does none of this.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.RemoteCommand;

/**
 * 控制结果回调处理器
 */
class ControlResultCallback implements Handler.Callback {
    final OtherSettingsActivity activity;

    ControlResultCallback(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        RemoteCommand result = (RemoteCommand) msg.obj;
                        if ("0".equals(result.getResult())) {
                            Toast.makeText(
                                    activity,
                                    R.string.activity_remote_ctrl_dorr_close_auto,
                                    Toast.LENGTH_SHORT
                            ).show();
                            activity.hideWaitDialog();
                            activity.resetPollTimer();
                            activity.loadConfig(activity.userPhone);
                            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                        } else if (result.getResult() != null) {
                            activity.hideWaitDialog();
                            activity.resetPollTimer();
                            activity.loadConfig(activity.userPhone);
                            activity.showToast(activity.getString(R.string.activity_remote_ctrl_dorr_close_hand));
                            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
