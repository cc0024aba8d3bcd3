/*
 * Adds each page of low-power alarm reports to the list screen and ends the pull-to-refresh and
 * load-more indicators. A success with a non-empty page appends the items, advances pageIndex and
 * redraws the adapter; a 400 only ends the indicators with result code 1. Other codes change
 * nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.util.AppPrefs;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ReportInfo;

import java.util.ArrayList;
import java.util.List;

class LowPowerAlarmsHandler implements Handler.Callback {
    final LowPowerAlarmsActivity activity;

    LowPowerAlarmsHandler(LowPowerAlarmsActivity _target) {
        this.activity = _target;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            // A 200 with a null obj skips everything, including ending the indicators.
            List<ReportInfo> infos = null;
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // obj must be a list of ReportInfo; the cast is unchecked.
                        infos = (ArrayList<ReportInfo>)(msg.obj);
                        if(infos.size()>0){   
                            this.activity.alarmItems.addAll(infos);
                            this.activity.pageIndex++;
                            // The whole accumulated list goes to the adapter, not just the new
                            // page.
                            this.activity.alarmAdapter.setItems(this.activity.alarmItems);
                            this.activity.alarmAdapter.notifyDataSetChanged();
                            if((this.activity.pageIndex==0)&&(infos.size()>0)){
                                // The saved description starts from the page's first report: its
                                // title is mapped through getCarDescription and placed between two
                                // string resources.
                                String lastFault=PassengerCarApplication.getInstance().getCarDescription(infos.get(0).getReportTitle());
                                String description=this.activity.getString(R.string.obd_maintenance_alert_txt1)+lastFault+this.activity.getString(R.string.last_alarm_close);
                                AppPrefs.getInstance(this.activity).setAlarmDescription(description);                                
                            }                                                            
                        }else if(this.activity.alarmItems.size()==0){
                            // An empty page with no alarms loaded clears the saved alarm description.
                            AppPrefs.getInstance(this.activity).setAlarmDescription("");                            
                        }
                        // The empty-list toast runs after either branch, so it also shows when the
                        // first page comes back empty.
                        if(this.activity.alarmItems.size()==0)
                        {
                            Toast.makeText(this.activity, "没有低电量通知数据 ", Toast.LENGTH_SHORT).show();
                        }
                        // Code 0 is passed on success and 1 on failure to both refreshFinish and
                        // loadmoreFinish.
                        this.activity.refreshLayout.refreshFinish(0);
                        this.activity.refreshLayout.loadmoreFinish(0);                        
                    }
                    break;

                case 400:
                    this.activity.refreshLayout.refreshFinish(1);
                    this.activity.refreshLayout.loadmoreFinish(1); 
                    break;
                default:
                    break;
            }
        }
        return false;
    }

}
