/*
 * Handles the reply to the SMS code check on SmsCodeActivity. Code 200 confirms and closes the
 * screen. Code 400 shows the server text, or a fixed hint when there is none, and code 500 shows
 * modify_password_failed_default.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.jh.PassengerCarCarNet.R;

class SmsCodeVerifyHandler implements Handler.Callback {
    final SmsCodeActivity activity;

    SmsCodeVerifyHandler(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity.isFinishing()) {
            return false;
        }
        this.activity.dismissProgress();
        switch (msg.what) {
            case 200:
                Toast.makeText(this.activity, R.string.modify_password_success, Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            case 400:
                // The server's text, when present, is shown in place of the fixed hint below.
                if (msg.obj != null) {
                    Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(this.activity, "原安防密码不正确", Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(this.activity, R.string.modify_password_failed_default, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
