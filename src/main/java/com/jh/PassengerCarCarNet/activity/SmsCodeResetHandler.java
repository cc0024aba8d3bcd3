/*
 * Handles the password change reply on SmsCodeActivity. Code 200 shows modify_password_success and
 * closes the screen. Code 400 shows the server text with two substitutions, and code 500 shows
 * modify_password_failed_default.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import com.jh.PassengerCarCarNet.R;

class SmsCodeResetHandler implements Handler.Callback {
    final SmsCodeActivity activity;

    SmsCodeResetHandler(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity.isFinishing()) {
            return false;
        }
        // The progress dialog is closed for every code once the screen is not finishing.
        this.activity.dismissProgress();
        String message;
        switch (msg.what) {
            case 200:
                Toast.makeText(this.activity, R.string.modify_password_success, Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            case 400:
                message = msg.obj.toString();
                // Empty server text falls back to modify_password_failed_default.
                if (TextUtils.isEmpty(message)) {
                    message = this.activity.getString(R.string.modify_password_failed_default);
                }
                // One fixed server text is replaced by the old_password_wrong resource; any other
                // text is shown as it arrived.
                if (message.equals("Oauth2 修改密码失败")) {
                    message = this.activity.getResources().getString(R.string.old_password_wrong);
                }
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(this.activity, R.string.modify_password_failed_default, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
