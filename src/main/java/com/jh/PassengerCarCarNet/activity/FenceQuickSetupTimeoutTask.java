/*
 * When run, hides the quick setup screen's wait dialog and shows an alert saying the vehicle
 * cannot be reached for now.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * 消息超时
 */
class FenceQuickSetupTimeoutTask implements Runnable {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupTimeoutTask(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity!=null){
            activity.dismissWaitDialog();
            activity.showAlertDialog("抱歉，暂时连接不上您的车辆。");
        }

    }

}
