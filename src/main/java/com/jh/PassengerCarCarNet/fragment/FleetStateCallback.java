/*
 * Handles the outcome of sending the vehicle-status query for a FleetStateFragment. A successful
 * send starts polling with the returned uuid. At power level "5" it instead restores the query
 * button and warns of low power. Any other result restores the button and shows an error chosen
 * from the message.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

class FleetStateCallback implements Handler.Callback {
    final FleetStateFragment fragment;

    FleetStateCallback(FleetStateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (fragment!= null && !fragment.isDetached() && fragment.isAdded()) {
            switch (msg.what) {
                case 200:
                    Logger.info("dev_user", "下发获取车辆状态指令成功");
                    // A 200 with a null obj does nothing at all: no polling, no button reset and
                    // no toast.
                    if (msg.obj != null) {
                        TboxPowerInfo tboxPowerInfo = (TboxPowerInfo) msg.obj;
                        // waitingResult is set for every 200 with a payload, including the
                        // low-power case, before the power level is checked.
                        fragment.waitingResult = true;
                        if ("5".equals(tboxPowerInfo.getPowerLevel())) {
                            fragment.dismissProgress();
                            // timeoutTask is removed from statusHandler here, while
                            // CommandResultCallback cancels reloadTask on commandHandler instead.
                            fragment.statusHandler.removeCallbacks(fragment.timeoutTask);
                            fragment.queryButton.setText(R.string.fetch_command_fail_string);
                            fragment.queryButton.setClickable(true);
                            if (fragment.isAdded()) {
                                fragment.showToast(fragment.getString(R.string.power_low_prompt));
                            }
                        } else {
                            fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                            fragment.resetTimer();
                            fragment.statusPollTimer
                                    .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        }
                    }
                    break;
                default:
                    fragment.dismissProgress();
                    fragment.statusHandler.removeCallbacks(fragment.timeoutTask);
                    fragment.queryButton.setText(R.string.fetch_command_fail_string);
                    fragment.queryButton.setClickable(true);

                    // This uses the same error mapping as for commands, except that the fallback
                    // toast is command_exception rather than the timeout string.
                    if (msg.obj != null && "tbox.not.online".equals(msg.obj)) {// 发送指令失败，判断是否是因为tbox不在线引起
                        if (msg.arg1 == 3) {
                            fragment.showToast(fragment.getString(R.string.tbox_not_online_all_command));
                        } else if (msg.arg1 == 5) {
                            fragment.showToast(fragment.getString(R.string.power_low_prompt));
                        } else {
                            fragment.showToast(fragment.getString(R.string.tbox_not_online_all_command));
                        }
                    } else if (msg.obj != null
                            && msg.obj.toString().contains("安防密码错误")) {
                        fragment.showConfirmDialog("安防密码输入错误，请重新输入!", fragment.lastAction);
                    } else {
                        fragment.showToast(fragment.getString(R.string.command_exception));
                    }
                    break;
            }
        }
        // Returning false leaves the message to the Handler's own handleMessage too.
        return false;
    }
}
