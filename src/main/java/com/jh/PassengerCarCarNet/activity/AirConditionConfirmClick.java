/*
 * Confirm button listener for AirConditionActivity's security dialog. It dismisses securityDialog
 * first and then calls showPasswordError with an empty message string.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 输入密码对话框确定按钮点击处理
 */
class AirConditionConfirmClick implements View.OnClickListener {
    final AirConditionActivity activity;

    AirConditionConfirmClick(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    public void onClick(View view) {
        activity.securityDialog.dismiss();
        activity.showPasswordError("");
    }
}
