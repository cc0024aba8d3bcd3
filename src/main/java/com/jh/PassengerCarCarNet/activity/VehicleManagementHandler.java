/*
 * Handles the vehicle list reply on the vehicle management screen while the activity is not
 * finishing. Type 200 gives the adapter the page's data and refreshes it. Type 400 shows the reply
 * text, or the default request-failed string.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

import app.response.PageResult;
import com.jh.PassengerCarCarNet.R;

class VehicleManagementHandler implements android.os.Handler.Callback {
    final VehicleManagementActivity activity;

    VehicleManagementHandler(final VehicleManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(final Message message) {
        // Replies that arrive while the activity is finishing are dropped, so a closing screen
        // gets no toast or adapter update.
        if (!this.activity.isFinishing()) {
            switch (message.what) {
                case 200: {
                    if (message.obj != null) {
                        // The adapter is given the list from message.obj, a page of cars; a null
                        // result leaves the current list shown.
                        this.activity.vehicleAdapter.setCars((ArrayList) ((PageResult) message.obj).getData());
                        this.activity.vehicleAdapter.notifyDataSetChanged();
                    }
                    return false;
                }
                case 400: {
                    String defaultMessage = null;
                    if (message.obj != null) {
                        defaultMessage = message.obj.toString();
                    }
                    if (TextUtils.isEmpty(defaultMessage)) {
                        // A null obj and an empty text both lead to the default string.
                        defaultMessage = this.activity.getString(R.string.request_failed_default);
                    }
                    // No break: case 400 falls into the empty default, then returns false.
                    Toast.makeText(this.activity, defaultMessage, Toast.LENGTH_SHORT).show();
                }
                default: {}
            }
        }
        return false;
    }
}
