/*
 * Stores the service station returned for the maintenance appointment on the activity, or shows a
 * toast on failure.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.util.Logger;
import com.jh.PassengerCarCarNet.entity.ServingStation;

class MaintenanceStationHandler implements Handler.Callback {
    final MaintenanceAppointMentDetailActivity activity;

    MaintenanceStationHandler(MaintenanceAppointMentDetailActivity _target) {
        activity = _target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // A 200 without obj leaves activity.station unchanged; otherwise obj must
                        // be a ServingStation.
                        activity.station = (ServingStation)(msg.obj);
                        Logger.debug("liming", "获取到维修站");
                    }
                    break;

                case 400:
                    String stationID=(String)(msg.obj);
                    // Only code 400 shows the failure toast and other codes are ignored; the
                    // handler always returns false, so the Handler's own handleMessage still runs.
                    Toast.makeText(activity, "获取维修站信息失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }

}
