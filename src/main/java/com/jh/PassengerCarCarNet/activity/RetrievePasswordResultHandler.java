/*
 * Reports the outcome of a retrieve-password request as a toast and stays on the screen. Replies
 * that arrive while the activity is finishing are skipped.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

class RetrievePasswordResultHandler implements Handler.Callback {

    final RetrievePasswordActivity activity;

    RetrievePasswordResultHandler(final RetrievePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!activity.isFinishing()) {
            switch (message.what) {
                case 200:
                    // On 200 the server's text in obj is shown directly, so obj is expected to be
                    // a String here.
                    Toast.makeText(activity, (String)message.obj, Toast.LENGTH_SHORT).show();
                    break;

                case 400:
                    String errormsg = message.obj.toString();
                    // An empty error text falls back to retrieve_password_failed.
                    if (TextUtils.isEmpty(errormsg)) {
                        errormsg = activity.getString(R.string.retrieve_password_failed);
                    }

                    Toast.makeText(activity, errormsg, Toast.LENGTH_SHORT).show();
                    break;


                case 500:
                    Toast.makeText(activity, R.string.retrieve_password_failed, Toast.LENGTH_SHORT).show();
                    break;

                // Codes other than 200, 400 and 500 produce no toast.
                default:
                    break;
            }
        }
        return false;
    }
}
