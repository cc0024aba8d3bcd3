/*
 * Processes the reply to an air conditioning command sent from AirConditionActivity and drives its
 * polling and timeout state. On code 200, the TboxPowerInfo either aborts with a volume error when
 * its power level is "5", or stores its uuid and restarts the status poll. Any other code stops
 * polling, cancels the pending timeout and shows a message chosen from the error payload.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

/**
 * 类名称：AirConditionCommandHandler 用于处理空调指令集
 */
class AirConditionCommandHandler implements Handler.Callback {
    final AirConditionActivity activity;

    AirConditionCommandHandler(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            switch (message.what) {
                case 200:
                    Logger.info("zhuyuchen", "空调指令下发成功");

                    // Marks that the command reached the server, even when the power-level branch
                    // below then aborts.
                    activity.commandSent = true;
                    // On success message.obj must be a TboxPowerInfo; a null obj throws
                    // NullPointerException here.
                    if ("5".equals(((TboxPowerInfo) message.obj).getPowerLevel())) {
                        activity.stopPolling();
                        activity.hideProgress();
                        // Removing timeoutTask keeps AirConditionTimeoutTask from later putting
                        // its own timeout message over this one.
                        activity.handler
                                .removeCallbacks(activity.timeoutTask);

                        activity.showMessage(activity
                                .getString(R.string.car_control_volume_error));
                        break;
                    } else {
                        activity.uuid =
                                ((TboxPowerInfo) message.obj).getUuid();
                        // Polling is stopped before scheduling so the previous poll is cleared
                        // first. Timer.schedule needs a task that was never scheduled or
                        // cancelled, or it throws IllegalStateException; pollTask then runs at
                        // once and every 5000 ms.
                        activity.stopPolling();

                        activity.timer.schedule(activity.pollTask, 0, 5000);
                        break;
                    }

                default:
                    activity.stopPolling();
                    activity.hideProgress();
                    activity.handler
                            .removeCallbacks(activity.timeoutTask);

                    // A "tbox.not.online" payload picks its text by arg1: 5 gives the volume error
                    // string, while 3 and every other value give the car_control_status string.
                    if (message.obj != null
                            && "tbox.not.online".equals(message.obj)) {
                        if (message.arg1 == 3) {
                            activity.showMessage(activity
                                    .getString(R.string.car_control_status));
                        } else if (message.arg1 == 5) {
                            activity.showMessage(activity
                                    .getString(R.string.car_control_volume_error));
                        } else {
                            activity.showMessage(activity
                                    .getString(R.string.car_control_status));
                        }
                    }
                    // 安防密码错误则需要重新输入
                    else if (message.obj != null
                            && message.obj.toString().contains("安防密码错误")) {
                        activity.showPasswordError("安防密码输入错误，请重新输入!");
                    } else {
                        // Any other payload, including null, falls back to the timeout text.
                        activity.showMessage(activity
                                .getString(R.string.car_control_timeout));
                    }
                    break;
            }
        }
        return false;
    }
}
