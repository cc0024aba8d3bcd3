/*
 * Handles the reply to a registration request. Success records the username in the login history,
 * optionally opens gesture-password setup and closes the screen with RESULT_OK, while failures
 * show a toast. The loading indicator is dismissed for every reply.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.AppPrefs;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import java.util.List;

class RegisterResultHandler implements Handler.Callback {

    final RegisterActivity activity;

    RegisterResultHandler(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(activity != null){
            activity.dismissLoading();
            switch (message.what) {
                case 200:
                    // The username is moved to the front of the saved history, with any earlier
                    // copy removed first; with history [b, a, c] and username a, the list becomes
                    // [a, b, c] with no duplicate.
                    AppPrefs prefs = new AppPrefs(activity);
                    List<String> users = prefs.getHistoryUsers();

                    String username = activity.usernameInput.getText().toString();
                    ((PassengerCarApplication)activity.getApplication()).setToken(activity.usernameInput.getText().toString());
                    for (int i = 0; i < users.size(); i++) {
                        if (username.equals(users.get(i))) {
                            users.remove(i);
                            // Only the first match is removed, which is enough as long as saved
                            // lists never hold duplicates.
                            break;
                        }
                    }

                    users.add(0, username);
                    prefs.saveHistoryUsers(users);

                    // Runs only when agreementCheckBox is checked; the new screen is started
                    // before this one finishes.
                    if (activity.agreementCheckBox.isChecked()) {
                        Intent intent = new Intent(activity, SetGesturePasswordActivity.class);
                        activity.startActivity(intent);
                    }

                    activity.setResult(Activity.RESULT_OK);

                    activity.finish();
                    break;

                case 400:
                    String errormsg = message.obj.toString();
                    // An empty server message falls back to the generic register_failed text.
                    if(TextUtils.isEmpty(errormsg)){
                        errormsg = activity.getString(R.string.register_failed);
                    }
                    Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();
                    break;

                case 500:
                    Toast.makeText(activity, R.string.register_failed, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
