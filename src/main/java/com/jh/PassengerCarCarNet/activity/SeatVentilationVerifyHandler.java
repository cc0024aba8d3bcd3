/*
 * Handles the security-key verification reply: code 200 needs no action, and any other code
 * reports a failure.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

class SeatVentilationVerifyHandler implements Handler.Callback {
    final SeatVentilationActivity activity;

    SeatVentilationVerifyHandler(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            switch (msg.what) {
                case 200:
                    break;
                default:
                    if (msg.obj != null) {
                        // This is an exact match, unlike the contains check in the command
                        // handler, so any extra text falls through to the generic alert; obj must
                        // be a String or the cast throws.
                        if ("安防密码错误".equals((String) msg.obj)) {
                            this.activity.showTipDialog("安防密码输入错误，请重新输入");
                        } else {
                            this.activity.showAlert("验证失败！");
                        }
                    } else {
                        this.activity.showAlert("验证失败！");
                    }
                    break;
            }
        }
        return false;
    }
}
