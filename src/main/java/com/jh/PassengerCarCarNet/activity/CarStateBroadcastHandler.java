/*
 * Turns a successful car-control result (code 200) into a broadcast on the carstate action that
 * carries type, action, result and vin extras, so other components of the app can react; other
 * codes are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.response.CarControlResult;
import app.common.StringUtils;

/**
 * 车控操作结果广播处理
 **/
class CarStateBroadcastHandler implements Handler.Callback {
    final SeatVentilationActivity activity;

    CarStateBroadcastHandler(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            switch (msg.what) {
                case 200:
                    CarControlResult info = (CarControlResult) msg.obj;
                    // No broadcast is sent when the result text is empty or the payload is null.
                    if (info != null && !StringUtils.isEmpty(info.getResult())) {
                        Intent intent = new Intent();
                        intent.setAction("com.jh.PassengerCarCarNet.carstate");
                        // setPackage limits delivery to receivers in this app's own package.
                        intent.setPackage(this.activity.getPackageName());
                        intent.putExtra("type", info.getType());
                        // The type goes out twice: as its own value under type and as a string
                        // under action.
                        intent.putExtra("action", String.valueOf(info.getType()));
                        intent.putExtra("result", info.getResult());
                        intent.putExtra("vin", info.getVin());
                        this.activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
        return false;
    }
}
