/*
 * Appends each page of repair records from a code 200 reply to the activity's list, refreshes the
 * adapter and stores the page from the result as nextPage; empty pages and code 400 replies show a
 * toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.response.PageResult;

import java.util.ArrayList;

/**
 * 获取维修记录结果处理
 **/
class ServingRecordResultHandler implements Handler.Callback {
    final ServingRecordActivity activity;

    ServingRecordResultHandler(ServingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Nothing is shown or changed once the activity is finishing.
        if (!this.activity.isFinishing()) {
            PageResult result;
            ArrayList list;
            switch (msg.what) {
                case 200:
                    // A code 200 reply with a null obj is ignored without a toast.
                    if (msg.obj != null) {
                        result = (PageResult) msg.obj;
                        if (result != null) {
                            list = (ArrayList) result.getData();
                            // nextPage advances only when a page has rows, so an empty page keeps
                            // the earlier value and just shows the no-records toast.
                            if (list != null && list.size() != 0) {
                                this.activity.records.addAll(list);
                                this.activity.adapter.notifyDataSetChanged();
                                this.activity.nextPage = result.getPage();
                            } else {
                                Toast.makeText(this.activity, "没有维修记录数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this.activity, "没有维修记录数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 400:
                    // A null obj is tolerated here; the toast text is fixed for every code 400
                    // reply.
                    String error = "";
                    if (msg.obj != null) {
                        error = msg.obj.toString();
                    }
                    Toast.makeText(this.activity, "获取维修记录失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
