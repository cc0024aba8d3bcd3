/*
 * Applies the result of the fuel consumption track request to its activity. Code 200 stores the
 * TrackSummary in activity.stats, then updates the summary and the chart; codes 400 and 500 update
 * the summary alone and toast an error. Other codes, and any message arriving once the activity is
 * finishing, are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.Logger;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TimeSpeedSample;
import com.jh.PassengerCarCarNet.entity.TrackSummary;

class FuelConsumptionHandler implements Handler.Callback {
    final FuelConsumptionStaisticsActivity activity;
    FuelConsumptionHandler(FuelConsumptionStaisticsActivity _target) {
        activity = _target;
    }
    @Override
    public boolean handleMessage(Message msg) {
        if(!activity.isFinishing())
        {
            String errorMsg;
            String errstring;
            String s;
            
            switch(msg.what) {
                case 200:
                    activity.stats = (TrackSummary)msg.obj;
                    // events.get(0) throws on an empty list, so a 200 result must carry at least
                    // one event, and that event must be a TimeSpeedSample.
                    Logger.debug("liming","starttime="+((TimeSpeedSample) activity.stats.events.get(0)).time);
                    Logger.debug("liming","mindate2="+activity.startTime);
                    activity.updateSummary();
                    activity.refreshChart();
                    break;
                
                case 400:
                    // The summary is updated before the toast even on failure, so this step runs
                    // for every 400 result.
                    activity.updateSummary();
                    errorMsg = null;
                    if(msg.obj != null) {
                        errorMsg = msg.obj.toString();
                    }
                    errstring = "";
                    // TextUtils.isEmpty is true for both null and an empty string, so a missing
                    // obj and a blank message both fall back to the network_connection_fail text;
                    // code 500 handles its message the same way.
                    if(TextUtils.isEmpty(errorMsg))
                        errstring = activity.getString(R.string.network_connection_fail);
                    else
                        errstring = errorMsg;
                    Toast.makeText(activity, errstring, Toast.LENGTH_SHORT).show();
                    break;

                case 500:
                    activity.updateSummary();
                    s = null;
                    if(msg.obj != null) {
                        s = msg.obj.toString();
                    }
                    String s1 = "";
                    if(TextUtils.isEmpty(s))
                        s1 = activity.getString(R.string.network_connection_fail);
                    else
                        s1 = s;
                    Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
                    break;
            }
            
            
        }
        
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }

}
