/*
 * Takes the security password typed on the other-settings screen. Empty input only shows a prompt
 * and leaves the dialog open. Otherwise the dialog is dismissed and the password is sent for
 * verification, with the result delivered to mhandler2 through an ActivityResponseCallback.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;

import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

/**
 * 安防密码输入监听器
 * 处理安防密码验证
 */
class SecurityPasswordInputListener implements InputCallback {
    final OtherSettingsActivity activity;

    SecurityPasswordInputListener(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String password) {
        if (TextUtils.isEmpty(password)) {
            activity.showToast("请输入安防密码");
        } else {
            // 关闭密码输入对话框
            activity.passwordDialog.dismiss();
            
            // 验证安防密码
            CarApi.getInstance().verifySafeKey(
                    activity,
                    password,
                    new ActivityResponseCallback(activity.mhandler2)
            );
        }
    }
}
