/*
 * When run, unless the fence list screen is null or finishing, hides the loading dialog and shows
 * a retry dialog for a data timeout.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * 数据超时
 */
class FenceSettingTimeoutTask implements Runnable {
    final FenceSettingActivity activity;

    FenceSettingTimeoutTask(FenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The isFinishing check stops dialogs from being shown on a screen that is closing.
        if(activity==null||activity.isFinishing()){
            return;
        }
        activity.dismissLoadingDialog();
        activity.showRetryDialog("获取数据超时");
    }
}
