/*
 * Processes the reply to a car control command sent from CallCarActivity. On 200 it reports
 * success, resets the status views if a call was running, clears locked, and schedules a delayed
 * status query with the returned uuid. Codes 400 and 500 show the same failure dialog, and other
 * codes are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

/**
 * 描述：处理车控指令的返回结果，成功后下发查询消息
 * 类名称：CallCarControlHandler
 */
class CallCarControlHandler extends Handler {

    final CallCarActivity activity;

    CallCarControlHandler(CallCarActivity callCarActivity) {
        super();
        activity = callCarActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // All messages are dropped while the static CallCarActivity.active flag is false.
        if (!CallCarActivity.active)
            return;
        switch (msg.what) {
            case 200:
                Logger.info("CallCarActivity",
                        "mCtrlCardhandler  SUCCESS");
                activity.showToast(R.string.call_car_out_success);
                if (activity.running) {
                    activity.running = false;
                    activity.resetStatusViews();
                }
                // On success msg.obj must be a TboxPowerInfo; a null payload throws at getUuid.
                TboxPowerInfo tboxpowerinfo = (TboxPowerInfo) msg.obj;
                activity.locked = false;
                // The literal 0 passed as duration equals Toast.LENGTH_SHORT.
                Toast.makeText(
                        activity.getApplicationContext(),
                        "查询车控状态中...",
                        0).show();
                activity.sendDelayedMessage(tboxpowerinfo
                        .getUuid());
                break;

            case 400:
                Logger.info("CallCarActivity",
                        "mCtrlCardhandler  FAIL");
                activity.showConfirmDialog("车控失败!");
                break;

            case 500:
                Logger.logError("CallCarActivity",
                        "mCtrlCardhandler  EXCEPTION");
                activity.showConfirmDialog("车控失败!");
                break;

            default:
                break;
        }
    }
}
