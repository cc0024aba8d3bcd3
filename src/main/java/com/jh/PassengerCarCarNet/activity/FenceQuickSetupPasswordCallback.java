/*
 * Receives the typed security password. An empty entry shows an alert and leaves confirmDialog
 * open. Otherwise it closes confirmDialog and sends the password for verification, with the reply
 * routed to queryHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.common.StringUtils;
import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

/**
 * 输入安防密码
 */
class FenceQuickSetupPasswordCallback implements InputCallback {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupPasswordCallback(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        if (StringUtils.isEmpty(text)){
            activity.showAlertDialog("请输入安防密码");
            return;
        }
        activity.confirmDialog.dismiss();
        CarApi.getInstance().verifySafeKey(activity,text,
                new ActivityResponseCallback(activity.queryHandler));
    }
}
