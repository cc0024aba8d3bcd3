/*
 * Handles the vehicle status reply requested through carInfoHandler. On code 200 with a CarInfo
 * payload, it stores that car's plate number in userInfo.vin and shows it in the car info text.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.CarInfo;

class CarInfoCallback implements Handler.Callback {
    final ProfileFragment fragment;

    CarInfoCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.fragment.getActivity() != null) {
            if (this.fragment.getActivity().isFinishing()) {
                return false;
            }
            switch (message.what) {
                case 200:
                    // A null obj skips the update and leaves the switch, since this is its last
                    // case.
                    if (message.obj != null) {
                        CarInfo carInfo = (CarInfo) message.obj;
                        this.fragment.userInfo.vin = carInfo.getPlateNumber();
                        this.fragment.carInfoText.setText(this.fragment.userInfo.vin);
                        break;
                    }
            }
        }
        return false;
    }
}
