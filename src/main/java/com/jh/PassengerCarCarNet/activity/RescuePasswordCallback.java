package com.jh.PassengerCarCarNet.activity;

import android.util.Log;

import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;
import app.common.StringUtils;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

/**
 * Input callback for the security password entered in YMKJRescueActivity.
 */
class RescuePasswordCallback implements InputCallback {

    final YMKJRescueActivity rescueActivity;

    RescuePasswordCallback(final YMKJRescueActivity activity) {

        rescueActivity = activity;
    }

    @Override
    public void onInput (String value) {
        // A notice that a password value was entered is written to the error log.
        Log.e("JACRescueActivity", "value entered");
        if (StringUtils.isEmpty(value)) {
            rescueActivity.showSupportDialog("请输入安防密码");
        }else {

            rescueActivity.rescueDialog.dismiss();
            // Verification is tied to the current car plate with type "2"; the result goes to the
            // activity's handler.
            CarApi.getInstance().verifySafeKeyWithType(rescueActivity.getApplicationContext(), PassengerCarApplication
                    .getInstance().getCurrentCarPlate(), value, "2", new ActivityResponseCallback(rescueActivity.handler));
        }
    }
}
