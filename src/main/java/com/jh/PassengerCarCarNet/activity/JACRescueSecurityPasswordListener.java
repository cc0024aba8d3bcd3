/*
 * Receives the security password typed into the rescue dialog and sends the roadside help request
 * for the current car plate.
 */
package com.jh.PassengerCarCarNet.activity;

import android.util.Log;

import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;
import app.common.StringUtils;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

class JACRescueSecurityPasswordListener implements InputCallback {
    final JACRescueActivity activity;
    JACRescueSecurityPasswordListener(JACRescueActivity _target) {
        activity = _target;
    }
    @Override
    public void onInput(String value) {
        Log.e("JACRescueActivity", "value received");
        // Empty input leaves the hint dialog open and shows the confirm dialog asking for the
        // password; no request is sent.
        if(StringUtils.isEmpty(value)) {
            activity.showConfirmDialog("请输入安防密码");
            return;
        } else {
            activity.hintDialog.dismiss();
            // The response reaches activity.handler through ActivityResponseCallback.
            CarApi.getInstance().requestRoadHelp(activity.getApplicationContext(),
                    PassengerCarApplication.getInstance().getCurrentCarPlate(),
                    value, "0", new ActivityResponseCallback(
                            activity.handler));
            
        }
    }

}
