/*
 * Handles the server check of the security password entered on the other-settings screen. Success
 * (200) calls sendSettingCommands. Any other code shows the password dialog again with a retry
 * prompt when obj equals the exact wrong-password text, and a generic failure toast otherwise,
 * including when obj is null.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 安防密码验证回调处理器
 */
class SecurityPasswordCallback implements Handler.Callback {
    final OtherSettingsActivity activity;

    SecurityPasswordCallback(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            switch (msg.what) {
                case 200:
                    // 密码验证成功
                    activity.sendSettingCommands();
                    break;

                default:
                    // 密码验证失败
                    if (msg.obj != null) {
                        if ("安防密码错误".equals((String) msg.obj)) {
                            activity.showPasswordDialog("安防密码输入错误，请重新输入");
                        } else {
                            activity.showToast("验证失败！");
                        }
                    } else {
                        activity.showToast("验证失败！");
                    }
                    break;
            }
        }
        return false;
    }
}
