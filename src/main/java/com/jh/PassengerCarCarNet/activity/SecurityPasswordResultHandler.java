/*
 * On a code 200 reply to the security-password change, shows a success toast and finishes the
 * activity. Other codes are ignored, so a failure leaves the screen open with no message from this
 * handler.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

/**
 * 修改安防密码结果处理
 **/
class SecurityPasswordResultHandler implements Handler.Callback {
    final SecurityPasswordActivity activity;

    SecurityPasswordResultHandler(SecurityPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Toast.makeText(this.activity, R.string.pno_client_msg_security_password_setting_success, Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
        }
        return false;
    }
}
