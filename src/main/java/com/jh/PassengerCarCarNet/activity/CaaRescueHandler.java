/*
 * Receives a security password verification result for CAARescueActivity and decides whether to go
 * on with makeCall. Success calls makeCall. On 400 and 500, only the exact "安防密码错误" payload stops
 * the call, showing a confirm dialog for 400 and the re-entry hint dialog for 500. Every other
 * payload, null included, still calls makeCall.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

class CaaRescueHandler extends Handler {

    final CAARescueActivity activity;

    CaaRescueHandler(CAARescueActivity caaRescueActivity) {
        super();
        activity = caaRescueActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the static CAARescueActivity.active flag is false, every message is dropped,
        // success included, so no call is made.
        if (!CAARescueActivity.active)
            return;
        else
            switch (msg.what) {
                case 200:
                    Logger.logError("JACRescueActivity",
                            "mSecurityPasswordhandler  SUCCESS");
                    activity.makeCall();
                    break;

                case 400:
                    Logger.info("JACRescueActivity",
                            "mSecurityPasswordhandler  FAIL");
                    if (msg.obj != null) {
                        // String.valueOf accepts any payload type here, while the 500 branch casts
                        // obj to String and throws ClassCastException on another type.
                        if ("安防密码错误".equals(String.valueOf(msg.obj))) {
                            activity.showConfirmDialog("安防密码错误!");
                        } else {
                            activity.makeCall();
                        }
                    } else {
                        activity.makeCall();
                    }
                    break;

                case 500:
                    Logger.logError("JACRescueActivity",
                            (new StringBuilder(
                                    "mSecurityPasswordhandler  EXCEPTION "))
                                    .append(msg.obj).toString());
                    if (msg.obj != null) {
                        if ("安防密码错误".equals((String) msg.obj)) {
                            activity.showHintDialog("安防密码输入错误，请重新输入");
                        } else {
                            activity.makeCall();
                        }
                    } else {
                        activity.makeCall();
                    }
                    break;

                default:
                    break;
            }
    }
}
