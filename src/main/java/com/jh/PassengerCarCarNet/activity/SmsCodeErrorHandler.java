/*
 * Shows toasts for SmsCodeActivity replies. Code 200 shows the obj text as it is. Code 400 shows
 * the server text, or the sms_code_failed string when that text is empty, and code 500 always
 * shows that string.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import com.jh.PassengerCarCarNet.R;

class SmsCodeErrorHandler implements Handler.Callback {
    final SmsCodeActivity activity;

    SmsCodeErrorHandler(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                // The success text comes from the reply itself, not from a resource.
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 400:
                String message = msg.obj.toString();
                if (TextUtils.isEmpty(message)) {
                    message = this.activity.getString(R.string.sms_code_failed);
                }
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(this.activity, R.string.sms_code_failed, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
