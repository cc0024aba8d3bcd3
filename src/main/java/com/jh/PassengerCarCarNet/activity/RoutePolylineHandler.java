/*
 * Handler that draws a route line: each message's obj is cast to PolylineOptions and added to the
 * activity's map on the handler's thread.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.PolylineOptions;

class RoutePolylineHandler extends Handler {
    final ServingStationActivity activity;

    RoutePolylineHandler(ServingStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PolylineOptions options = (PolylineOptions) msg.obj;
        this.activity.aMap.addPolyline(options);
    }
}
