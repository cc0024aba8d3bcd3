/*
 * Applies vehicle alarm-state results on the UI thread. A what of 200 passes the AlarmStatus in
 * obj to updateView, while 400 and 500 both invert one of two switches chosen by arg1. An arg1 of
 * 2 targets stadisSwitch and 1 targets ingSwitch; any other arg1 or what changes nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.AlarmStatus;

/**
 * 车辆状态处理Handler
 */
class CarStateHandler extends Handler {
    final OtherSettingsActivity activity;

    CarStateHandler(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // 成功更新状态
                AlarmStatus status = (AlarmStatus) msg.obj;
                activity.updateView(status);
                break;

            // Handled the same way as 500: each such message flips the chosen switch once, so a
            // second one would flip it back again.
            case 400:
                if (msg.arg1 == 2) {
                    activity.stadisSwitch.setOpened(!activity.stadisSwitch.isOpened());
                } else if (msg.arg1 == 1) {
                    activity.ingSwitch.setOpened(!activity.ingSwitch.isOpened());
                }
                break;

            case 500:
                if (msg.arg1 == 2) {
                    activity.stadisSwitch.setOpened(!activity.stadisSwitch.isOpened());
                } else if (msg.arg1 == 1) {
                    activity.ingSwitch.setOpened(!activity.ingSwitch.isOpened());
                }
                break;

            default:
                break;
        }
    }
}
