/*
 * Handles the security password verification reply for AirConditionActivity. Success (200) does
 * nothing here. For any other code, the exact payload "安防密码错误" reopens the password prompt through
 * showPasswordError, while other payloads or null show a generic failure message.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 描述：安防密码错误的判定
 * 类名称：AirConditionVerifyHandler
 */
class AirConditionVerifyHandler implements Handler.Callback {
    final AirConditionActivity activity;

    AirConditionVerifyHandler(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null)
            return false;
        else
            switch (msg.what) {
                case 200:
                    break;

                default:
                    if (msg.obj != null) {
                        // The match needs exact equality, whereas AirConditionCommandHandler
                        // accepts any text containing the phrase. A non-String obj makes this cast
                        // throw ClassCastException.
                        if ("安防密码错误".equals((String) msg.obj)) {
                            activity.showPasswordError("安防密码输入错误，请重新输入");
                        } else {
                            activity.showMessage("验证失败！");
                        }

                    } else {
                        activity.showMessage("验证失败！");
                    }
                    break;
            }
        return false;
    }
}
