/*
 * Fills the WiFi form from a vehicle status reply. Every code removes timeoutRunnable from
 * timeoutHandler, so the timeout message cannot follow a reply. On 200 the TboxStatus in msg.obj
 * becomes currentInfo, and parameter codes 0010 and 0011 go into the name and password fields. On
 * 400 or any other code the waiting dialog is closed instead. False is returned in every path.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import com.jh.PassengerCarCarNet.entity.TboxStatus;

/**
 * The handler is used to parse response messages from the query of vehicle status for WiFi.
 */
class WifiVehicleStatusHandler implements Handler.Callback {

    final WifiActivity wifiActivity;

    WifiVehicleStatusHandler (final WifiActivity activity) {

        wifiActivity = activity;
    }

    /**
     * Handle messages from the WiFi sync status update query.
     */
    @Override
    public boolean handleMessage (final Message msg) {
        if (null == wifiActivity) {
            return false;
        }

        switch (msg.what) {
            case 200: {
                // The success path does not close the waiting dialog here.
                wifiActivity.timeoutHandler.removeCallbacks(wifiActivity.timeoutRunnable);
                Logger.debug("devuser", "获取车辆最新状态成功");
                if (msg.obj != null) {
                    wifiActivity.currentInfo = (TboxStatus) msg.obj;
                    if (null != wifiActivity.currentInfo) {
                        // A null or empty parameter code leaves the field's current text in place
                        // rather than clearing it.
                        if (null != wifiActivity.currentInfo.getParamCode0010() && !wifiActivity.currentInfo.getParamCode0010().isEmpty()) {
                            wifiActivity.nameEdit.setText(wifiActivity.currentInfo.getParamCode0010());
                        }
                        if (null != wifiActivity.currentInfo.getParamCode0011() && !wifiActivity.currentInfo.getParamCode0011().isEmpty()) {
                            wifiActivity.passwordEdit.setText(wifiActivity.currentInfo.getParamCode0011());
                        }
                    }
                }
                break;
            }
            case 400: {
                wifiActivity.timeoutHandler.removeCallbacks(wifiActivity.timeoutRunnable);
                Logger.debug("devuser", "获取车辆最新状态失败");
                wifiActivity.dismissWaitingDialog();
                break;
            }
            default: {
                Logger.debug("devuser", "获取车辆最新状态发生了奇怪的错误");
                wifiActivity.dismissWaitingDialog();
                wifiActivity.timeoutHandler.removeCallbacks(wifiActivity.timeoutRunnable);
                break;
            }
        }

        return false;
    }
}
