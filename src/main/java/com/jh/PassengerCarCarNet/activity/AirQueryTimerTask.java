/*
 * Timer tick that re-queries the vehicle's statuses for the air cleaner, with replies going to
 * updateHandler with flag 0. Counting from a retryCount of 0, the first tick only counts. Ticks
 * two to seven query while pendingText is set, and the eighth resets the timer. carState must be
 * non-null whenever a query is sent.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;

/**
 * The task is used to query a status update by the air cleaner manually.
 */
class AirQueryTimerTask extends TimerTask {

    final AirActivity airActivity;

    AirQueryTimerTask (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public void run () {
        if (null != airActivity) {
            if (airActivity.retryCount < 7) {
                airActivity.retryCount++;
                if (null != airActivity.pendingText && airActivity.retryCount > 1) {
                    CarApi.getInstance().getStatuses(airActivity.carState.getVin(), new GetCarStatusResponseHandler(airActivity.updateHandler, 0));
                }
            } else {
                airActivity.resetTimer();
            }
        }
    }
}
