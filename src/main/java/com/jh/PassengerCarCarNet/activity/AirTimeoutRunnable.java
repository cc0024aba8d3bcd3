/*
 * Timeout action for the air screen: when the activity is present, it closes the progress dialog
 * and shows a confirm dialog asking the user to retry.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * Timeout runnable.
 */
class AirTimeoutRunnable implements Runnable {

    final AirActivity airActivity;

    AirTimeoutRunnable (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public void run() {

        if (null != airActivity) {
            airActivity.dismissProgress();
            airActivity.showConfirmDialog("已超时，请重试！");
        }
    }
}
