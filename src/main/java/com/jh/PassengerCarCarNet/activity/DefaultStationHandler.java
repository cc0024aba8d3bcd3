/*
 * Handles the reply to a request to make a station the default one for
 * ServingStationModifyActivity. On code 200 the pending selectedStation becomes the current
 * station, the name and address views and the application-wide serving station are updated, and a
 * success toast appears. Codes 400 and 500 only show a failure toast, and any other code is
 * ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.view.View;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

class DefaultStationHandler implements Handler.Callback {
    final ServingStationModifyActivity activity;

    DefaultStationHandler(ServingStationModifyActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            switch (msg.what) {
                case 200:
                    // The selection is committed only here, after the server accepted it; until
                    // then station still holds the previous default.
                    this.activity.station = this.activity.selectedStation;
                    this.activity.modifyButton.setVisibility(View.VISIBLE);
                    this.activity.nameView.setText(this.activity.station.stationName);
                    this.activity.addressView.setText(this.activity.station.address);
                    // Stored on the application too, so other screens that read the serving
                    // station see the new one.
                    PassengerCarApplication.getInstance().setServingStation(this.activity.station);
                    Toast.makeText(this.activity, "默认维修站设置成功！", Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                case 500:
                    Toast.makeText(this.activity, "默认维修站设置失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
