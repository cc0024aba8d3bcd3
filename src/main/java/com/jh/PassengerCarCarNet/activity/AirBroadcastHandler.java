/*
 * Turns a polled car-control result into a broadcast inside the app. On message code 200 carrying
 * a CarControlResult with a non-empty result, it copies the type, result, VIN and a combined
 * type-and-result string into an Intent with the car-state action and sends it through the
 * activity. Other codes and empty or null results send nothing. The callback returns false in
 * every path.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.response.CarControlResult;
import app.util.Logger;
import app.common.StringUtils;

/**
 * 处理广播消息
 */
class AirBroadcastHandler implements Handler.Callback {

    final AirActivity airActivity;

    AirBroadcastHandler (final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        Logger.debug("devuser", "收到车控轮询结果");
        if (null == airActivity) {
            return false;
        }

        switch (msg.what) {
            case 200: {
                CarControlResult controlResult = (CarControlResult) msg.obj;

                if (null != controlResult && !StringUtils.isEmpty(controlResult.getResult())) {
                    Logger.debug("devuser", "车控轮询成功");
                    Intent intent = new Intent();
                    intent.setAction("com.jh.PassengerCarCarNet.carstate");
                    // setPackage limits delivery to receivers in the activity's own package.
                    intent.setPackage(airActivity.getPackageName());
                    intent.putExtra("type", controlResult.getType());
                    // Type and result are joined with no separator, so type 3 with result "0"
                    // gives "30".
                    intent.putExtra("actionresult", String.valueOf(controlResult.getType())+controlResult.getResult());
                    intent.putExtra("action", String.valueOf(controlResult.getType()));
                    intent.putExtra("result", controlResult.getResult());
                    intent.putExtra("vin", controlResult.getVin());
                    airActivity.sendBroadcast(intent);
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }
}
