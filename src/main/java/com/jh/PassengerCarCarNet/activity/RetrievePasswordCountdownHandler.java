/*
 * Drives the retrieve-password screen from one callback. Messages tagged -9, like those
 * RetrievePasswordCountdownTask posts, update the countdown; 200 confirms the password change and
 * closes the screen; any other code reports failure.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

class RetrievePasswordCountdownHandler implements Handler.Callback {

    final RetrievePasswordActivity activity;

    RetrievePasswordCountdownHandler(final RetrievePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            if (message.what == -9) {
                // Every tick, including the final 0, writes the seconds into the seconds_unit
                // format before any visibility change.
                activity.countdownText.setText(String.format(activity.getString(R.string.seconds_unit), message.arg1));
                // At 0 the countdown text is hidden and the get-code button comes back with its
                // original label, ready for another request.
                if (message.arg1 == 0) {
                    activity.countdownText.setVisibility(View.INVISIBLE);
                    activity.getCodeButton.setVisibility(View.VISIBLE);
                    activity.getCodeButton.setText(R.string.get_code);
                }
            } else if (message.what == 200) {
                Toast.makeText(activity, R.string.modify_password_succeeded, Toast.LENGTH_SHORT).show();
                activity.dismissDialog();
                activity.finish();
            } else {
                // A server message is shown as-is when present; otherwise the generic
                // modify_password_failed text is used.
                if (message.obj != null) {
                    String obj = message.obj.toString();
                    Toast.makeText(activity, obj, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.modify_password_failed, Toast.LENGTH_SHORT).show();
                }

                activity.dismissDialog();
            }
        }
        return false;
    }
}
