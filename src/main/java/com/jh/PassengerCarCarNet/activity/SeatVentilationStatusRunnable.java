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
        // The safe key is checked against the current uuid, and the result is delivered to the
        // activity's broadcastHandler.
        CarApi.getInstance().verifySafeKey(this.activity, this.activity.uuid,
                new CarCheckupResponseHandler(this.activity.broadcastHandler));
    }
}
