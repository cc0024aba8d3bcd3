/*
 * Handles the reply to a plate-number edit on the vehicle management screen. Type 200 with a
 * VehicleInfo shows a fixed success toast and writes the new plate into the CarInfo at index arg2
 * of vehicles. It then refreshes the adapter and has the application update that car's plate. Type
 * 400 shows the reply text or a fixed failure text.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.VehicleInfo;

class VehicleManagementEditHandler implements android.os.Handler.Callback {
    final VehicleManagementActivity activity;

    VehicleManagementEditHandler(final VehicleManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (this.activity != null) {
            switch (message.what) {
                case 200: {
                    // A type-200 reply with a null obj changes nothing.
                    if (message.obj != null) {
                        final VehicleInfo vehicleInfo = (VehicleInfo)message.obj;
                        Toast.makeText(this.activity, "修改车牌号成功", Toast.LENGTH_SHORT).show();
                        ((CarInfo) this.activity.vehicles.get(message.arg2)).setPlateNumber(vehicleInfo.getPlateNumber());
                        this.activity.vehicleAdapter.notifyDataSetChanged();
                        final String carId = ((CarInfo) this.activity.vehicles.get(message.arg2)).getCarId();
                        PassengerCarApplication.getInstance().updateCarPlate(carId, vehicleInfo.getPlateNumber());
                    }
                    return false;
                }
                case 400: {
                    String defaultMessage = null;
                    if (message.obj != null) {
                        defaultMessage = message.obj.toString();
                    }
                    // A null obj and an empty text both fall back to the fixed failure text.
                    if (TextUtils.isEmpty(defaultMessage)) {
                        defaultMessage = "修改车牌号失败";
                    }
                    // No break here: case 400 then falls into the empty default and returns false.
                    Toast.makeText(this.activity, defaultMessage, Toast.LENGTH_SHORT).show();
                }
                default: {}
            }
        }
        return false;
    }
}
