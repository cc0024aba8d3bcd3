/*
 * Timeout action for the WiFi screen: when the activity is present, it closes the waiting dialog
 * and shows a message asking the user to retry.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * Timeout runnable.
 */
class WifiTimeoutRunnable implements Runnable {

    final WifiActivity wifiActivity;

    WifiTimeoutRunnable (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void run() {
        if (null != wifiActivity) {
            wifiActivity.dismissWaitingDialog();
            wifiActivity.showMessageDialog("已超时，请重试！");
        }
    }
}
