/*
 * Stores the car type picked in CallCarActivity's selector. The numeric id becomes the string
 * carId, e.g. id 7 gives "7", and the type name is shown in carTypeText.
 */
package com.jh.PassengerCarCarNet.activity;

import android.util.Log;

class CallCarItemSelectListener implements com.jh.PassengerCarCarNet.view.CarTypeSelectListener {

    final CallCarActivity activity;

    CallCarItemSelectListener(CallCarActivity callCarActivity) {
        activity = callCarActivity;
    }

    @Override
    public void onItemSelected(String s, int i) {
        Log.e("CallCarActivity", (new StringBuilder("type")).append(s).append("  id ").append(i).toString());
        activity.carId = (new StringBuilder()).append(i).toString();
        activity.carTypeText.setText(s);
    }
}
