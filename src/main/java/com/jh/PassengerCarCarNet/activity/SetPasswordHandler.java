/*
 * Handles the reply to a password change on SetPasswordActivity. On success it logs in again
 * straight away with the new password, and that login reply goes to resetHandler. Nothing happens
 * once the activity is finishing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.response.LoginResponseHandler;
import app.response.CarApi;
import com.jh.PassengerCarCarNet.R;

class SetPasswordHandler implements Handler.Callback {
    final SetPasswordActivity activity;

    SetPasswordHandler(SetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (!this.activity.isFinishing()) {
            // The progress dialog is closed for every code, including codes that have no case
            // below.
            this.activity.dismissProgress();
            switch (msg.what) {
                case 200:
                    // The login takes passwordEdit's text as its account argument and
                    // newPasswordEdit's text as its password argument.
                    String password = this.activity.newPasswordEdit.getText().toString();
                    CarApi.getInstance().login(this.activity, this.activity.passwordEdit.getText().toString(), password, new LoginResponseHandler(this.activity, this.activity.resetHandler));
                    // A new progress dialog is shown because the login is another request, closed
                    // again when its reply arrives.
                    this.activity.showProgress("登录中");
                    break;
                case 400:
                    // The server's text is used when one came with the message; otherwise the
                    // set_password_failed string is shown.
                    String message = null;
                    if (msg.obj != null) {
                        message = (String) msg.obj;
                    }
                    if (message == null) {
                        message = this.activity.getString(R.string.set_password_failed);
                    }
                    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
