package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.CarCheckupResponseHandler;

class SeatVentilationStatusRunnable implements Runnable {
    final SeatVentilationActivity activity;

    SeatVentilationStatusRunnable(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Asks for the result of the command sent under uuid; it is delivered to the activity's
        // broadcastHandler.
        CarApi.getInstance().verifySafeKey(this.activity.carId, this.activity.uuid,
                new CarCheckupResponseHandler(this.activity.broadcastHandler));
    }
}
