/*
 * Turns a successful car control result into an app-local broadcast. On code 200 with a non-empty
 * result string, the CarControlResult fields are copied into a "carstate" intent. Other codes, a
 * null result and an empty result send nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.response.CarControlResult;

/**
 * 描述：接受广播信息并且刷新界面
 * 类名称：AirConditionBroadcastHandler
 */
class AirConditionBroadcastHandler implements Handler.Callback {
    final AirConditionActivity activity;

    AirConditionBroadcastHandler(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            switch (message.what) {
                case 200:
                    CarControlResult result = (CarControlResult) message.obj;
                    if (result != null
                            && !TextUtils.isEmpty(result.getResult())) {
                        Intent intent = new Intent();
                        intent.setAction("com.jh.PassengerCarCarNet.carstate");
                        // setPackage limits delivery to receivers inside this app.
                        intent.setPackage(activity.getPackageName());
                        // The type goes out both as-is and as a string under "action".
                        // "actionresult" joins type and result text, e.g. type 3 with result "ok"
                        // gives "3ok", so a receiver can match on one extra.
                        intent.putExtra("type", result.getType());
                        intent.putExtra("action",
                                String.valueOf(result.getType()));
                        intent.putExtra("result", result.getResult());
                        intent.putExtra("actionresult", String.valueOf(result.getType())
                                + result.getResult());
                        intent.putExtra("vin", result.getVin());
                        activity.sendBroadcast(intent);
                    }
                // Case 200 falls through to here, which only breaks.
                default:
                    break;
            }
        }
        return false;
    }
}
