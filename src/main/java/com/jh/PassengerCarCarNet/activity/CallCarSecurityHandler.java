/*
 * Handles the security password verification reply for CallCarActivity. Success only logs, and
 * messages are dropped while CallCarActivity.active is false. On 400 or 500, the exact payload
 * "安防密码错误" shows a wrong-password dialog; any other payload or null shows a "验证失败！" confirm
 * dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

class CallCarSecurityHandler extends Handler {

    final CallCarActivity activity;

    CallCarSecurityHandler(CallCarActivity callCarActivity) {
        super();
        activity = callCarActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!CallCarActivity.active)
            return;
        switch (msg.what) {
            case 200:
                Logger.info("CallCarActivity",
                        "mSecurityPasswordhandler  SUCCESS");
                break;

            case 400:
                Logger.info("CallCarActivity",
                        "mSecurityPasswordhandler  FAIL");
                if (msg.obj != null) {
                    // The cast needs a String payload, and equals matches the exact text only.
                    if ("安防密码错误".equals((String) msg.obj))
                        activity.showConfirmDialog("安防密码错误!");
                    else
                        activity.showConfirmDialog("验证失败！");
                } else {
                    activity.showConfirmDialog("验证失败！");
                }
                break;

            case 500:
                Logger.logError("CallCarActivity",
                        "mSecurityPasswordhandler  EXCEPTION");
                if (msg.obj != null) {
                    // Only the 500 branch sends a wrong password to showErrorDialog with a
                    // re-entry prompt; 400 uses showConfirmDialog instead.
                    if ("安防密码错误".equals((String) msg.obj)) {
                        activity.showErrorDialog("安防密码输入错误，请重新输入");
                    } else {
                        activity.showConfirmDialog("验证失败！");
                    }
                } else {
                    activity.showConfirmDialog("验证失败！");
                }
                break;

            default:
                break;
        }
    }
}
