/*
 * Handles the reply to setting a default repair station: on code 200 the selected station becomes
 * the default and, for the current car, is also stored app-wide; codes 400 and 500 show a failure
 * toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

class DefaultStationResultHandler implements Handler.Callback {
    final ServingStationActivity activity;

    DefaultStationResultHandler(ServingStationActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean handleMessage(Message msg) {
        // Replies that arrive when the activity is null or finishing are dropped, so no toast is
        // raised for a closing screen.
        if (this.activity == null) {
            // do nothing
        } else if (this.activity.isFinishing()) {
            // do nothing
        } else {
            switch (msg.what) {
                case 500:
                case 400:
                    Toast.makeText(this.activity, "默认维修站设置失败！", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    this.activity.defaultStation = this.activity.selectedStation;
                    // The app-wide station changes only when the activity's vin equals
                    // getCurrentCarInfo(); a null vin skips this step but still keeps the local
                    // default.
                    if (this.activity.vin != null && this.activity.vin.equals(PassengerCarApplication.getInstance().getCurrentCarInfo())) {
                        PassengerCarApplication.getInstance().setServingStation(this.activity.defaultStation);
                    }
                    Toast.makeText(this.activity, "默认维修站设置成功！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
