/*
 * Receives the security password typed into AirConditionActivity's password dialog. An empty or
 * null entry only shows a prompt and leaves the dialog open. Otherwise the dialog closes and the
 * password goes to AirConditionActivity.verifyPassword.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;

import app.util.InputCallback;

class AirConditionPasswordCallback implements InputCallback {
    final AirConditionActivity activity;

    AirConditionPasswordCallback(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    @Override
    public void onInput(String password) {
        if (TextUtils.isEmpty(password))
            activity.showMessage("请输入安防密码");
        else {
            activity.passwordDialog.dismiss();
            AirConditionActivity.verifyPassword(activity, password);
        }
    }
}
