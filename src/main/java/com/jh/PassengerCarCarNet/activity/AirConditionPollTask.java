/*
 * Timer task that polls the air conditioning status for AirConditionActivity, sharing pollCount
 * and uuid with it.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 描述：空调控制的轮询处理
 * 类名称：AirConditionPollTask
 */
class AirConditionPollTask extends TimerTask {
    final AirConditionActivity activity;

    AirConditionPollTask(AirConditionActivity airconditionactivity) {
        super();
        activity = airconditionactivity;
    }

    @Override
    public void run() {
        if (activity != null) {
            // pollCount caps the runs. If it starts at 0, runs raise it to 1 through 13 and query
            // only on 2 through 13, which is 12 queries, each needing a non-null uuid. The next
            // run calls stopPolling.
            if (activity.pollCount < 13) {
                activity.pollCount++;
                if (activity.uuid != null && activity.pollCount > 1) {
                    activity.queryStatus();
                }
            } else {
                activity.stopPolling();
            }
        }
    }
}
