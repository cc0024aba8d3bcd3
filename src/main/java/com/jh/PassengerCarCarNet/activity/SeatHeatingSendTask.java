/*
 * Sends the safe-key check for the pending command and the activity's car, routing the reply
 * through a CarCheckupResponseHandler to stateHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.CarCheckupResponseHandler;

class SeatHeatingSendTask implements Runnable {

    final SeatHeatingActivity activity;

    SeatHeatingSendTask(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // pendingCommand is read when the task runs, not when it is built.
        CarApi.getInstance().verifySafeKey(activity.carInfo, activity.pendingCommand, new CarCheckupResponseHandler(activity.stateHandler));

    }
}
