/*
 * Runnable used as AirConditionActivity's timeoutTask. If the command or status handlers have not
 * removed it from the handler in time, it hides progress and asks the user to retry.
 */
package com.jh.PassengerCarCarNet.activity;

/**
 * 描述：用于空调下发指令的超时处理
 * 类名称：AirConditionTimeoutTask
 */
class AirConditionTimeoutTask implements Runnable {
    final AirConditionActivity activity;

    AirConditionTimeoutTask(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    public void run() {
        if (activity != null) {
            activity.hideProgress();
            activity.showMessage("已超时，请重试！");
        }
    }
}
