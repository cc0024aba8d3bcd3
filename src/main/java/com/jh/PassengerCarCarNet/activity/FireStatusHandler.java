/*
 * Handles pages of ignition-status records for the fire status screen. A 200 reply with records
 * appends them to statusItems, increments pageIndex and refreshes the adapter. A summary of the
 * first record may be saved to AppPrefs. The refresh layout is then told the load succeeded. A 400
 * reply reports a failed refresh, and other codes do nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.AlarmRecord;

import java.util.ArrayList;
import java.util.Date;

import app.util.AppPrefs;
import app.util.CommonUtils;

/**
 * 获取点火状态记录回调
 */
class FireStatusHandler implements Handler.Callback {
    final FireStatusActivity activity;

    FireStatusHandler(FireStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                if (msg.obj != null) {
                    // msg.obj is cast unchecked to a list of AlarmRecord; the list items are
                    // expected to be of that type.
                    ArrayList<AlarmRecord> result = (ArrayList<AlarmRecord>) msg.obj;
                    if(result.size()>0){
                        // Empty pages do not advance pageIndex, and the saved description is then
                        // cleared when no alarms have been loaded.
                        activity.statusItems.addAll(result);
                        // pageIndex counts the non-empty pages appended so far.
                        activity.pageIndex++;
                        activity.statusAdapter.setItems(activity.statusItems);
                        activity.statusAdapter.notifyDataSetChanged();

                        if (activity.pageIndex == 0&&activity.statusItems.size()>0) {
                            // The summary is built from the first record in statusItems. It joins
                            // the car description for the alarm type, the engine_code text and the
                            // start time as HH：mm.
                            AlarmRecord alarmRecord=(AlarmRecord) activity.statusItems.get(0);
                            String date = CommonUtils.formatDate(new Date(alarmRecord.getStartTime()), "HH：mm");
                            String car=PassengerCarApplication.getInstance().getCarDescription(alarmRecord.getAlarmType());
                            String description="";
                            // Content "3" appends engine_code_3, content "2" appends
                            // engine_code_2, and any other content saves an empty description.
                            if("3".equals(alarmRecord.getAlarmContent())){
                                description=car+activity.getString(R.string.engine_code)+date+activity.getString(R.string.engine_code_3);
                            }else if("2".equals(alarmRecord.getAlarmContent())){
                                description=car+activity.getString(R.string.engine_code)+date+activity.getString(R.string.engine_code_2);
                            }else{
                                description="";
                            }


                            AppPrefs.getInstance(activity).setFirestateDescription(description);
                        }
                        if(activity.statusItems.size()==0)
                        {
                            Toast.makeText(activity, "没有低电量通知数据 ", Toast.LENGTH_SHORT).show();
                        }
                    }else if(activity.statusItems.size()==0){
                        AppPrefs.getInstance(activity).setFirestateDescription("");
                    }

                    // refreshFinish(0) runs for every non-null 200 reply, including an empty page,
                    // but is skipped when obj is null.
                    activity.refreshLayout.refreshFinish(0);
                }
                break;
            case 400:
                // A 400 reply ends the refresh with code 1 and leaves the loaded items unchanged.
                activity.refreshLayout.refreshFinish(1);
                break;
            default:
                break;
        }
        return false;
    }
}
