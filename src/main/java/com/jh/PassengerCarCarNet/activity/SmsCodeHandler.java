/*
 * Updates SmsCodeActivity for two kinds of message. Code -9 carries the countdown seconds left in
 * arg1 and updates the countdown text; at 0 it hides the countdown and shows the get-code button
 * again. Code 200 shows the login user's name with four digits masked. Other codes are ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

class SmsCodeHandler implements Handler.Callback {
    final SmsCodeActivity activity;

    SmsCodeHandler(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity == null) {
            return false;
        }
        if (-9 == msg.what) {
            // The countdown text is set even at 0 and is then hidden, so the button takes its
            // place.
            this.activity.countdownView.setText(String.format(this.activity.getString(R.string.sms_countdown), new Object[]{Integer.valueOf(msg.arg1)}));
            if (msg.arg1 == 0) {
                this.activity.countdownView.setVisibility(View.INVISIBLE);
                this.activity.getCodeButton.setVisibility(View.VISIBLE);
                this.activity.getCodeButton.setText(R.string.get_sms_code);
            }
            return false;
        } else if (200 != msg.what) {
            return false;
        } else {
            // The shown number is taken from the login user's name, not from the reply.
            this.activity.mobile = PassengerCarApplication.getInstance().getLoginUser().name;
            int len = this.activity.mobile.length();
            // Names shorter than 11 characters are not shown at all.
            if (len < 11) {
                return false;
            }
            // Hide four digits of the mobile number before the last four
            this.activity.mobileView.setText(String.format(this.activity.getString(R.string.sms_sent_to), new Object[]{new StringBuilder(String.valueOf(this.activity.mobile.substring(0, len - 8))).append("****").append(this.activity.mobile.substring(len - 4, len)).toString()}));
            return false;
        }
    }
}
