/*
 * Handles the security-password check result for the quick setup screen. A 200 result shows a wait
 * dialog and sends the fence command. Other results show a re-entry prompt only for the exact
 * wrong-password text, and otherwise an alert saying verification failed. Every path returns
 * false.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 验证安全密码回调
 */
class FenceQuickSetupAuthHandler implements Handler.Callback {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupAuthHandler(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch(msg.what) {
            case 200:
                activity.showWaitDialog("指令已下发，请稍候…");
                activity.sendCommand();
                break;

            default:
                if(msg.obj!=null){
                    // A non-null msg.obj is cast to String before comparison. A null obj takes the
                    // same generic failure alert as unmatched text.
                    if("安防密码错误".equals(((String)msg.obj))){
                        activity.showConfirmDialog("安防密码输入错误，请重新输入");
                    }else{
                        activity.showAlertDialog("验证失败！");
                    }

                }else{
                    activity.showAlertDialog("验证失败！");
                }
                break;
        }
        return false;
    }
}
