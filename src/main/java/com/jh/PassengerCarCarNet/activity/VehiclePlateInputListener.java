/*
 * Checks the plate number typed for the vehicle at position on the vehicle management screen. An
 * empty, wrong-length or badly formatted plate only shows a toast and leaves the dialog open. A
 * valid one closes the dialog and sends the update with a response handler built on uiHandler and
 * the position.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.TextUtils;
import android.widget.Toast;

import app.response.CarApi;
import app.response.EditPlateNumberResponseHandler;
import app.util.InputCallback;

import com.jh.PassengerCarCarNet.entity.CarInfo;

class VehiclePlateInputListener implements InputCallback {
    final VehicleManagementActivity activity;
    private final int position;

    VehiclePlateInputListener(final VehicleManagementActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onInput(final String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this.activity.getBaseContext(), "请输入车牌号", Toast.LENGTH_SHORT).show();
        }
        else if (s.length() != 7) {
            Toast.makeText(this.activity.getBaseContext(), "请检查车牌号位数", Toast.LENGTH_SHORT).show();
        }
        else if (!VehicleManagementActivity.isValidPlateNumber(s)) {
            Toast.makeText(this.activity.getBaseContext(), "请检查车牌号格式", Toast.LENGTH_SHORT).show();
        }
        else {
            this.activity.dialog.dismiss();
            CarApi.getInstance().updatePlateNumber(this.activity, ((CarInfo) this.activity.vehicles.get(position)).getCarId(), s, new EditPlateNumberResponseHandler(this.activity.uiHandler, position));
        }
    }
}
