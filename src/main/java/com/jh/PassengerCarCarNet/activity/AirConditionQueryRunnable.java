/*
 * Asks CarApi.getInstruction about the air-conditioning command identified by uuid for the vehicle
 * vin, with the reply going to queryHandler. It sends nothing while either vin or uuid is null.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.CarCheckupResponseHandler;

/**
 * The runnable is used to query the command status.
 */
class AirConditionQueryRunnable implements Runnable {

    final AirConditionActivity airConditionActivity;

    AirConditionQueryRunnable (final AirConditionActivity activity) {

        airConditionActivity = activity;
    }

    @Override
    public void run () {
        if (null != airConditionActivity.vin && null != airConditionActivity.uuid) {
            CarApi.getInstance().getInstruction(airConditionActivity.vin, airConditionActivity.uuid, new CarCheckupResponseHandler(airConditionActivity.queryHandler));
        }
    }
}
