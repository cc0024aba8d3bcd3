/*
 * Handler that updates the check view's counter text. For what=1 it advances the shared progress
 * by one, freely below 90 and up to 100 only once started is set; for what=2 it shows arg1.
 */
package com.jh.PassengerCarCarNet.view;

import android.os.Handler;
import android.os.Message;

class CheckViewHandler extends Handler {
    final MyCheckView owner;

    CheckViewHandler(MyCheckView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (owner.progress < 90) {
                owner.progress++;
            }
            else if (owner.progress < 100 && owner.started) {
                owner.progress++;
            }
            owner.countText.setText(owner.progress + "");
        }
        else if (msg.what == 2) {
            owner.countText.setText(msg.arg1 + "");
        }
        super.handleMessage(msg);
    }
}
