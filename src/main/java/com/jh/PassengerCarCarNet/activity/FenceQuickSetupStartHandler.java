/*
 * Handles the reply to the quick setup fence command. A 200 reply carrying a TboxPowerInfo either
 * reports that there is no network when the power level is "5", or stores its uuid and starts
 * polling. A 200 reply without a body only hides the wait dialog. Other codes show a no-network
 * alert for "tbox.not.online" and a save-failure toast otherwise.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

/**
 * 下发指令回调
 */
class FenceQuickSetupStartHandler implements Handler.Callback {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupStartHandler(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch(msg.what) {
            case 200:
                Logger.debug("testuser","");
                if(msg.obj!=null){
                    TboxPowerInfo powerInfo=(TboxPowerInfo)msg.obj;
                    // Power level "5" shows the fence_set_no_network_p alert and stops here, so no
                    // polling is started.
                    if("5".equals(powerInfo.getPowerLevel())){
                        activity.showAlertDialog(activity.getString(R.string.fence_set_no_network_p));
                        activity.dismissWaitDialog();
                        return false;
                    }
                    // The uuid becomes pendingText, which FenceQuickSetupFetchTask uses as its
                    // query key and the tick tasks check before acting.
                    activity.pendingText = powerInfo.getUuid();
                    activity.resetTimer();
                    // After the reset, timerTask runs at once and then every 5000 ms, and
                    // taskRunnable is posted to run 60000 ms later.
                    activity.timer.schedule(activity.timerTask, 0, 5000);
                    activity.commandHandler.postDelayed(activity.taskRunnable,60000);
                }
                else{
                    activity.dismissWaitDialog();
                }
                break;

            default:

                if (msg.obj instanceof String
                        && "tbox.not.online"
                        .equals(msg.obj)) {
                    // An arg1 of 5 selects fence_set_no_network_p; 3 and every other value show
                    // fence_set_no_network.
                    if(msg.arg1==3){
                        activity.showAlertDialog(activity.getString(R.string.fence_set_no_network));
                    }else if(msg.arg1==5){
                        activity.showAlertDialog(activity.getString(R.string.fence_set_no_network_p));
                    }else {
                        activity.showAlertDialog(activity.getString(R.string.fence_set_no_network));
                    }
                } else {
                    Toast.makeText(activity, R.string.fence_save_fail, Toast.LENGTH_SHORT)
                            .show();
                }
                activity.dismissWaitDialog();
                return false;
        }
        return false;
    }
}
