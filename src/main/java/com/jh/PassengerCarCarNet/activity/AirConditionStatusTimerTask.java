/*
 * Timer tick that counts retries on the air-conditioning screen. While retryCount is below 13 it
 * increments the count and, from the second count on with a uuid set, calls resetTimer. Once the
 * count has reached 13 it dismisses the progress dialog instead.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * The task is used to pull the latest status of air-conditioning manually.
 */
class AirConditionStatusTimerTask extends TimerTask {

    final AirConditionActivity airConditionActivity;

    AirConditionStatusTimerTask (final AirConditionActivity activity) {

        airConditionActivity = activity;
    }

    @Override
    public void run () {
        if (airConditionActivity.retryCount < 13) {
            airConditionActivity.retryCount++;
            if (null != airConditionActivity.uuid && airConditionActivity.retryCount > 1) {
                airConditionActivity.resetTimer();
            }
        } else {
            airConditionActivity.dismissProgress();
        }
    }
}
