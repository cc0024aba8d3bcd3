/*
 * Receives the security password typed on the WiFi screen. Null or empty input, as
 * TextUtils.isEmpty treats it, shows a prompt asking for the password. Otherwise the confirm
 * dialog is closed and the password is checked through CarApi.verifySafeKey, with the reply going
 * to sendHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;

import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

/**
 * The class WifiPasswordCallback provides an input callback for the WifiActivity.
 */
class WifiPasswordCallback implements InputCallback {

    final WifiActivity wifiActivity;

    WifiPasswordCallback (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void onInput (String value) {
        if (TextUtils.isEmpty(value)) {

            wifiActivity.showMessageDialog("请输入安防密码");
        } else {
            wifiActivity.confirmDialog.dismiss();
            CarApi.getInstance().verifySafeKey(wifiActivity, value, new ActivityResponseCallback(wifiActivity.sendHandler));
        }
    }
}
