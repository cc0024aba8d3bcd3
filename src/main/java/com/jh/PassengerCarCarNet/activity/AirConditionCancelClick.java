/*
 * Cancel button listener for AirConditionActivity's security password dialog; it only dismisses
 * securityDialog and sends nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 输入密码对话框取消按钮点击处理
 */
class AirConditionCancelClick implements View.OnClickListener {
    final AirConditionActivity activity;

    AirConditionCancelClick(AirConditionActivity airconditionactivity) {
		activity = airconditionactivity;
	}

	public void onClick(View view) {
        activity.securityDialog.dismiss();
    }
}
