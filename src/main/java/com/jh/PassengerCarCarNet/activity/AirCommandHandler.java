/*
 * Handles the reply to an issued air command for AirActivity. Code 200 takes the TboxPowerInfo in
 * msg.obj and stores its UUID in pendingText. It then resets the timer and schedules refreshTask
 * to run at once and again every 5000 ms. Code 400 closes the waiting dialog and shows one of
 * several error dialogs. Other codes do nothing, and false is returned.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

/**
 * The handler is used to parse response messages for air commands.
 */
class AirCommandHandler implements Handler.Callback {

    final AirActivity airActivity;

    AirCommandHandler(final AirActivity activity) {

        airActivity = activity;
    }

    /**
     * The message handler processes responses to issued air commands.
     */

    @Override
    public boolean handleMessage (final Message msg) {
        if (null == airActivity) {
            return false;
        }

        switch (msg.what) {
            case 200: {
                Logger.info("devuser", "下发获取车辆状态指令成功");

                // msg.obj is cast and used without a null check, so a 200 message must carry a
                // TboxPowerInfo.
                TboxPowerInfo powerInfo = (TboxPowerInfo) msg.obj;
                // AirCommandRunnable later sends this stored UUID as the command id when it asks
                // for the instruction result.
                airActivity.pendingText = powerInfo.getUuid();
                airActivity.resetTimer();
                airActivity.timer.schedule(airActivity.refreshTask, 0L, 5000L);
                break;
            }
            case 400: {
                airActivity.waitingDialog.dismiss();
                if (null != msg.obj && "tbox.not.online".equals(msg.obj)) { //TBOX不在线
                    // An arg1 of 5 selects the tbox_offline_quality text; any other arg1 gets
                    // tbox_offline_operate.
                    if (msg.arg1 == 5) {
                        airActivity.showConfirmDialog(airActivity.getString(R.string.tbox_offline_quality));
                    } else {
                        airActivity.showConfirmDialog(airActivity.getString(R.string.tbox_offline_operate));
                    }
                } else if (null != msg.obj && msg.obj.toString().contains("安防密码错误")) {
                    airActivity.showPurifierDialog("安防密码输入错误，请重新输入!");
                } else {
                    airActivity.showConfirmDialog(airActivity.getString(R.string.request_submit_failed));
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }
}
