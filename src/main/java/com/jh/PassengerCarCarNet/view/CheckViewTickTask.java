/*
 * Timer task that posts what=1 only while progress is below 90, so its ticks add nothing once the
 * counter reaches 90.
 */
package com.jh.PassengerCarCarNet.view;

import android.os.Message;

import java.util.TimerTask;

class CheckViewTickTask extends TimerTask{
    final MyCheckView owner;

    CheckViewTickTask(MyCheckView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progress < 90) {
            Message message = new Message();
            message.what = 1;
            owner.handler.sendMessage(message);
        }
    }
}
