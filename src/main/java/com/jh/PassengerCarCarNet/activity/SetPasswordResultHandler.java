/*
 * Handles the login reply on SetPasswordActivity. On code 200 it saves the token, moves the
 * account to the front of the stored history, may open the gesture password setup, and closes with
 * result -1. Codes 400 and 500 show an error toast and leave the screen open.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.AppPrefs;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

import java.util.List;

class SetPasswordResultHandler implements Handler.Callback {
    final SetPasswordActivity activity;

    SetPasswordResultHandler(SetPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            // The progress from the login request is closed before any result is shown.
            this.activity.dismissProgress();
            switch (msg.what) {
                case 200:
                    AppPrefs prefs = new AppPrefs(this.activity);
                    List<String> users = prefs.getHistoryUsers();
                    String account = this.activity.passwordEdit.getText().toString();
                    ((PassengerCarApplication) this.activity.getApplication()).setToken(this.activity.passwordEdit.getText().toString());
                    // Move the account to the front of the history list
                    for (int i = 0; i < users.size(); i++) {
                        // Removing the first equal entry keeps the account from being listed
                        // twice.
                        if (account.equals(users.get(i))) {
                            users.remove(i);
                            break;
                        }
                    }
                    // Examples: history [a, b, c] with account b becomes [b, a, c]; a new account
                    // d gives [d, a, b, c].
                    users.add(0, account);
                    prefs.saveHistoryUsers(users);
                    // The gesture setup screen is opened only when showPasswordCheck is ticked,
                    // and this screen finishes either way.
                    if (this.activity.showPasswordCheck.isChecked()) {
                        Intent intent = new Intent(this.activity, SetGesturePasswordActivity.class);
                        this.activity.startActivity(intent);
                    }
                    this.activity.setResult(-1);
                    this.activity.finish();
                    break;
                case 400:
                    String message = msg.obj.toString();
                    // An empty server text falls back to the login_failed_default string.
                    if (TextUtils.isEmpty(message)) {
                        message = this.activity.getString(R.string.login_failed_default);
                    }
                    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(this.activity, R.string.login_failed_default, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
