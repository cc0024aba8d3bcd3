/*
 * Receives the safety password typed by the user. Empty input re-prompts through a confirm dialog;
 * otherwise the error dialog is closed and the order is submitted with that password.
 */
package com.jh.PassengerCarCarNet.activity;

import app.common.StringUtils;
import app.util.InputCallback;

class CallCarPasswordCallback implements InputCallback
{

    final CallCarActivity activity;

    CallCarPasswordCallback(CallCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInput(final String value)
    {
        if (StringUtils.isEmpty(value))
        {
            activity.showConfirmDialog("请输入安防密码");
        }
        else
        {
            activity.errorDialog.dismiss();
            activity.submitOrder(value);
        }
    }
}
