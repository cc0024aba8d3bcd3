/*
 * Handles the security-password check result for the fence detail screen. A 200 result shows a
 * progress message and then sends the fence command. Any other result shows a re-entry prompt when
 * the password was wrong, and a generic failure message otherwise. Every path returns false.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 安防密码验证回调
 */
class FencSettingDetailAuthHandler implements Handler.Callback {
    final FencSettingDetailActivity activity;

    FencSettingDetailAuthHandler(FencSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                activity.showProgress("指令已下发，请稍候…");
                activity.sendCommand();
                return false;
            default:
                if (msg.obj != null) {
                    // A non-null msg.obj is cast to String. Only this exact error text opens the
                    // re-entry dialog; any other text falls through to the failure message.
                    if ("安防密码错误".equals((String) msg.obj)) {
                        activity.showConfirmDialog("安防密码输入错误，请重新输入");
                        return false;
                    }
                    activity.showMessage("验证失败！");
                    return false;
                }
                activity.showMessage("验证失败！");
                return false;
        }
    }
}
