/*
 * Takes the security password entered in CAARescueActivity's hint dialog and sends it to
 * CarApi.verifySecurityPassword, together with the current car plate and the fixed argument "1".
 * The reply is routed through an ActivityResponseCallback to activity.handler. An empty or null
 * entry shows a confirm dialog asking for the password instead and keeps the hint dialog open.
 */
package com.jh.PassengerCarCarNet.activity;

import android.util.Log;

import app.common.StringUtils;
import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

/**
 * 类名称：CaaRescuePasswordCallback
 */
class CaaRescuePasswordCallback implements InputCallback {
    final CAARescueActivity activity;

    CaaRescuePasswordCallback(CAARescueActivity caaRescueActivity) {
        activity = caaRescueActivity;
    }

    @Override
    public void onInput(String value) {
        // 安防密码不写入日志
        Log.e("JACRescueActivity", "value ***");
        if (StringUtils.isEmpty(value)) {
            activity.showConfirmDialog("请输入安防密码");
        } else {
            activity.hintDialog.dismiss();
            CarApi.getInstance().verifySecurityPassword(activity.getApplicationContext(),
                    PassengerCarApplication.getInstance().getCurrentCarPlate(),
                    value, "1", new ActivityResponseCallback(
                            activity.handler));
        }
    }
}
