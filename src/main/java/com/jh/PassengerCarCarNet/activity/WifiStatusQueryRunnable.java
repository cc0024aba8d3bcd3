/*
 * Asks CarApi.modifyParamsRecord for the record of the WiFi parameter change identified by
 * deviceId and selectedValue, with the reply going to errorHandler. It does nothing while either
 * value is null.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.QueryModifyParamsResponseHandler;

/**
 * The class WifiStatusQueryRunnable is used to query a status update for WiFi.
 */

class WifiStatusQueryRunnable implements java.lang.Runnable {

    final WifiActivity wifiActivity;

    WifiStatusQueryRunnable (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void run () {
        if (null != wifiActivity.deviceId && wifiActivity.selectedValue != null) {
            CarApi.getInstance().modifyParamsRecord(wifiActivity.deviceId, wifiActivity.selectedValue, new QueryModifyParamsResponseHandler(wifiActivity.errorHandler));
        }
    }
}
