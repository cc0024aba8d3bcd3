/*
 * Stores the phone number that a what of 200 carries as a String in obj into phoneNumber, and
 * shows a failure toast for any other code. Returning true marks the message as handled, so the
 * Handler's own handleMessage is not called.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PromptNumberCallback implements Handler.Callback {
    final PromptAcitivty activity;

    PromptNumberCallback(PromptAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            if (message.what == 200) {
                activity.phoneNumber = (String) message.obj;
            } else {
                Toast.makeText(activity, "获取号码失败！", Toast.LENGTH_SHORT).show();
            }
        }

        return true;
    }
}
