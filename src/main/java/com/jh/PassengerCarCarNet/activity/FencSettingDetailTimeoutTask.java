/*
 * When run, hides the fence detail screen's progress indicator and tells the user the vehicle
 * cannot be reached for now.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * 消息超时
 */
class FencSettingDetailTimeoutTask implements Runnable {
    final FencSettingDetailActivity activity;

    FencSettingDetailTimeoutTask(FencSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.dismissProgress();
            activity.showMessage("抱歉，暂时连接不上您的车辆。");
        }
    }
}
