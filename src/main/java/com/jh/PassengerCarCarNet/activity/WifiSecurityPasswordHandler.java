package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;

/**
 * The handler is used to parse response messages from security password verification for WiFi.
 */
class WifiSecurityPasswordHandler implements Handler.Callback {

    final WifiActivity wifiActivity;

    WifiSecurityPasswordHandler (final WifiActivity activity) {

        wifiActivity = activity;
    }

    /**
     * The message handler processes messages sent by security password validation for WiFi.
     */
    @Override
    public boolean handleMessage (android.os.Message msg) {
        if (null == wifiActivity) {
            return false;
        }

        // Only 200 counts as verified and goes on to submit the settings. Every other code is
        // shown as a failure.
        switch (msg.what) {
            case 200: {
                wifiActivity.sendWifiSettings();
                break;
            }
            default: {
                if (null != msg.obj) {
                    String message = (String) msg.obj;
                    // The exact server text for a wrong security password re-opens the password
                    // prompt. Any other text, or none, gets a generic failure dialog.
                    if ("安防密码错误".equals(message)) {
                         wifiActivity.showSecurityPrompt("安防密码输入错误，请重新输入");
                    } else {
                        wifiActivity.showMessageDialog("验证失败！");
                    }
                } else {
                    wifiActivity.showMessageDialog("验证失败！");
                }
                break;
            }
        }

        return false;
    }
}
