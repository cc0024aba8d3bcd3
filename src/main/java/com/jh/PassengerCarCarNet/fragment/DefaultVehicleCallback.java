/*
 * Handles the reply to the car-list request made in onCreateView. On code 200 it reads the current
 * plate from the application and requests that car's status, with the reply going to the
 * fragment's vehicleHandler under code 1.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import app.response.CarApi;
import app.response.GetCarStatusResponseHandler;
import app.util.Logger;

class DefaultVehicleCallback implements Handler.Callback {
    final CarMapFragment fragment;

    DefaultVehicleCallback(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages that arrive after the fragment is detached are ignored. Returning false lets
        // the Handler also run its own handleMessage.
        if (fragment != null && !fragment.isDetached()) {
            switch (message.what) {
                case 200:
                    if (!TextUtils.isEmpty(PassengerCarApplication.getInstance().getCurrentCarPlate())) {
                        CarApi.getInstance().getStatuses(PassengerCarApplication.getInstance().getCurrentCarPlate(), new GetCarStatusResponseHandler(fragment.vehicleHandler, 1));
                    } else {
                        Logger.info("VehicleDistributionFragment", "获取默认车辆失败");
                    }
                    break;
            }
        }
        return false;
    }
}
