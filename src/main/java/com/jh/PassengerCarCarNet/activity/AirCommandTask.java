/*
 * Asks the car API for statuses matching command when run, handing the reply to a
 * GetCarStatusResponseHandler built from the activity's statusHandler and this task's index.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;

class AirCommandTask implements Runnable {
    final AirActivity activity;
    private final String command;
    private final int index;

    AirCommandTask(final AirActivity activity, final String command, final int index){
        this.activity = activity;
        this.command = command;
        this.index = index;
    }

    @Override
    public void run() {
        // index is passed through unchanged, so tasks built with different indexes all reply
        // through the same statusHandler.
        CarApi.getInstance().getStatuses(this.command, new GetCarStatusResponseHandler(activity.statusHandler, this.index));
    }
}
