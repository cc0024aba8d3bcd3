/*
 * Turns a successful car-control reply into a broadcast with the car-state action, carrying the
 * reply's type, result and vin to receivers in this app.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.response.CarControlResult;

import app.common.StringUtils;

class SeatHeatingBroadcastHandler implements Handler.Callback {

    final SeatHeatingActivity activity;

    SeatHeatingBroadcastHandler(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(activity != null) {
            switch (message.what) {
                case 200:
                    CarControlResult result = (CarControlResult) message.obj;
                    if (result != null) {
                        // Nothing is broadcast when the reply is null or its result text is empty,
                        // and non-200 codes are ignored.
                        if (!StringUtils.isEmpty(result.getResult())) {
                            Intent intent = new Intent();
                            intent.setAction("com.jh.PassengerCarCarNet.carstate");
                            // setPackage limits delivery to receivers in this app's own package.
                            intent.setPackage(activity.getPackageName());
                            // The type is sent twice, as-is under "type" and as its string form
                            // under "action", so receivers can read either key.
                            intent.putExtra("type", result.getType());
                            intent.putExtra("action", String.valueOf(result.getType()));
                            intent.putExtra("result", result.getResult());
                            intent.putExtra("vin", result.getVin());
                            activity.sendBroadcast(intent);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        return false;
    }
}
