/*
 * Turns the result of the security reset request into feedback: code 200 opens the success alert,
 * and any other code shows a toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetSecurityMessageHandler implements Handler.Callback {
    final ForgetSecurityActivity activity;
    ForgetSecurityMessageHandler(ForgetSecurityActivity _target) {
        activity = _target;
    }
    public boolean handleMessage(Message msg) {
        if(activity != null) {
            if(msg.what == 200) {
                activity.showAlertDialog("温馨提示", "资料提交成功，请耐心等待后台审核结果");
            } else if(msg.obj != null){
                Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();
            } else{
                Toast.makeText(activity, "重置安防密码失败！", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
