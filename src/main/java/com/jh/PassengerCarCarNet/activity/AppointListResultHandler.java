/*
 * Handler callback for the repair-appointment list: a code 200 reply appends its page of records
 * to the activity's stations list and refreshes the adapter, and a code 400 reply shows an error
 * toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.response.PageResult;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;

/**
 * 维修预约记录结果处理
 **/
class AppointListResultHandler implements Handler.Callback {
    final ServingAppointListActivity activity;

    AppointListResultHandler(ServingAppointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.activity != null) {
            switch (message.what) {
                case 200:
                    PageResult result = (PageResult) message.obj;
                    if (result != null) {
                        // Records are appended rather than replaced, so successive pages build up
                        // in one list; the adapter is notified afterwards so the list view redraws
                        // with the new rows.
                        ArrayList list = (ArrayList) result.getData();
                        this.activity.stations.addAll(list);
                        this.activity.stationAdapter.notifyDataSetChanged();
                    }
                    break;
                case 400:
                    // A code 400 reply expects a non-null obj; when its text is empty, the
                    // localized retry prompt is shown instead.
                    String error = message.obj.toString();
                    if (TextUtils.isEmpty(error)) {
                        error = this.activity.getString(R.string.pno_client_msg_questdat_record_failed_please_try_again);
                    }
                    Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
