/*
 * Receives one page of parts for the list screen. On a what of 200 the page's items are appended
 * to the activity's parts list, the adapter is told to redraw, and partsRequest takes the page
 * value from the result. On 400 the text of obj is shown, or the generic load-failure string when
 * it is empty; other codes are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.PartsInfo;
import app.response.PageResult;

/**
 * 配件列表加载回调
 */
class PartsListCallback implements Handler.Callback {
    final PartsActivity activity;

    PartsListCallback(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null) {
            switch (msg.what) {
                case 200:
                    PageResult result = (PageResult) msg.obj;
                    if (result != null) {
                        ArrayList<PartsInfo> items = (ArrayList<PartsInfo>) result.getData();
                        // Items are appended rather than replacing the list, so earlier pages stay
                        // visible, e.g. 20 loaded rows plus a 10-row page give 30.
                        activity.parts.addAll(items);
                        activity.partsAdapter.notifyDataSetChanged();
                        activity.partsRequest = result.getPage();
                    }
                    break;

                case 400:
                    String error = msg.obj.toString();
                    if (TextUtils.isEmpty(error)) {
                        error = activity.getString(R.string.activity_parts_load_fail);
                    }
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
