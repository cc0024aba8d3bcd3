/*
 * Drives the register screen from network and countdown messages. Every message first dismisses
 * the dialog, and 200, 400 and unknown codes also end the loading indicator. A 200 with an arg1 of
 * 1 toasts the reply text; any other 200 starts a login from the two input fields, answered by
 * imageHandler, under a new loading state. A 400 toasts obj or the registration-failure string,
 * and -9 updates the countdown.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import app.response.CarApi;
import app.response.LoginResponseHandler;

class RegisterResultCallback implements Handler.Callback {
    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        String error;
        if (activity == null) {
            return false;
        }

        activity.dismissDialog();
        switch (message.what) {
            case 200:
                activity.dismissLoading();
                // arg1 1 marks the SMS code reply, which only shows its message.
                if (message.arg1 == 1) {
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                String username = activity.passwordInput.getText().toString();
                String p = activity.usernameInput.getText().toString();
                CarApi.getInstance().login(activity, p, username, new LoginResponseHandler(activity, activity.imageHandler));
                activity.showLoading("登录中");
                break;

            case 400:
                activity.dismissLoading();
                if (message.what == 0) {
                    error = activity.getString(R.string.service_error);
                } else {
                    if (message.obj != null) {
                        error = (String) message.obj;
                    } else {
                        error = activity.getString(R.string.activity_register_fail);
                    }
                }
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                break;

            // -9 carries the remaining count in arg1, formatted into activity_register_wait_1. At
            // 0 the countdown text is hidden and getCodeButton is shown again with the
            // activity_register_count_down label, so a new code can be requested. This case leaves
            // the loading state untouched.
            case -9:
                activity.countdownText.setText(
                        String.format(
                                activity.getString(R.string.activity_register_wait_1),
                                message.arg1
                        )
                );
                if (message.arg1 == 0) {
                    activity.countdownText.setVisibility(View.INVISIBLE);
                    activity.getCodeButton.setVisibility(View.VISIBLE);
                    activity.getCodeButton.setText(R.string.activity_register_count_down);
                }
                break;

            default:
                activity.dismissLoading();
                break;
        }
        return false;
    }
}
