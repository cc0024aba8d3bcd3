/*
 * Reacts to a failed security-password check; a 200 reply needs no action here.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

class SeatHeatingVerifyHandler implements Handler.Callback {

    final SeatHeatingActivity activity;

    SeatHeatingVerifyHandler(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(activity != null) {
            switch (message.what) {
                case 200:
                    break;

                default:
                    if (message.obj != null) {
                        // Only an exact match on the wrong-password text reopens the password
                        // prompt with a retry notice, whereas SeatHeatingControlHandler accepts
                        // that text anywhere in the message. A null or different message shows a
                        // generic verification failure.
                        if ("安防密码错误".equals((String) message.obj)) {
                            activity.showPasswordDialog("安防密码输入错误，请重新输入");
                        } else {
                            activity.showMessageDialog("验证失败！");
                        }
                    } else {
                        activity.showMessageDialog("验证失败！");
                    }
                    break;
            }
        }
        return false;
    }
}
