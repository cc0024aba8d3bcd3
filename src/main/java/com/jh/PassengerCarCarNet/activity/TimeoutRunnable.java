/*
 * Hides the wait dialog and shows a retry toast, but only while activity is non-null.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * 超时处理Runnable
 */
class TimeoutRunnable implements Runnable {
    final OtherSettingsActivity activity;

    TimeoutRunnable(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.hideWaitDialog();
            activity.showToast("已超时，请重试！");
        }
    }
}
