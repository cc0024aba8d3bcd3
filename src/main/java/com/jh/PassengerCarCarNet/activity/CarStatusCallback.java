/*
 * Handles the reply to a vehicle-status fetch for the other-settings screen. Each branch removes
 * the pending timeoutTask from timeoutHandler, so the timeout action does not fire after a reply.
 * On success the TboxStatus in obj is stored in activitySetting and its 0012 parameter drives
 * txSwitch; failure and unknown codes hide the wait dialog instead. The callback returns false, so
 * the Handler's own handleMessage still runs.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import com.jh.PassengerCarCarNet.entity.TboxStatus;

/**
 * 车辆状态获取回调处理器
 */
class CarStatusCallback implements Handler.Callback {
    final OtherSettingsActivity activity;

    CarStatusCallback(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            switch (msg.what) {
                case 200:
                    // 获取成功
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    Logger.debug("zhangsan", "获取车辆最新状态成功");
                    // With a null obj the earlier activitySetting is kept and the switch is left
                    // alone.
                    if (msg.obj != null) {
                        activity.activitySetting = (TboxStatus) msg.obj;
                        if (activity.activitySetting != null) {
                            // A parameter of "0" turns txSwitch off and "1" turns it on; any other
                            // value, including null, leaves the switch as it is.
                            if ("0".equals(activity.activitySetting.getParamCode0012())) {
                                activity.txSwitch.setOpened(false);
                            } else if ("1".equals(activity.activitySetting.getParamCode0012())) {
                                activity.txSwitch.setOpened(true);
                            }
                        }
                    }
                    break;

                case 400:
                    // 获取失败
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    Logger.debug("zhangsan", "获取车辆最新状态失败");
                    activity.hideWaitDialog();
                    break;

                default:
                    Logger.debug("zhangsan", "获取车辆最新状态发生了奇怪的错误");
                    activity.hideWaitDialog();
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    break;
            }
        }
        return false;
    }
}
