/*
 * Runnable that advances the AirActivity's shared retryCount while the activity is set. Below 7 it
 * increments the count and, once the count is 2 or more while pendingText is non-null, requests
 * car status by the car's VIN, with replies sent to updateHandler. Once the count has reached 7 it
 * calls resetTimer instead.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;

class AirRefreshTask2 implements Runnable {
    final AirRefreshTask task;

    AirRefreshTask2(final AirRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.activity != null) {
            if (this.task.activity.retryCount < 7) {
                final AirActivity airActivity = this.task.activity;
                ++airActivity.retryCount;
                // The retryCount > 1 test skips the request on the run that takes the count from 0
                // to 1.
                if (this.task.activity.pendingText != null && this.task.activity.retryCount > 1) {
                    CarApi.getInstance().getStatuses(this.task.activity.carState.getVin(), new GetCarStatusResponseHandler(this.task.activity.updateHandler, 0));
                }
            }
            else {
                this.task.activity.resetTimer();
            }
        }
    }
}
