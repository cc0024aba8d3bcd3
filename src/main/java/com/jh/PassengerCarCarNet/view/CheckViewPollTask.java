/*
 * Timer task that posts a what=1 message to the check view's handler on every run, with no
 * condition, advancing progress one step.
 */
package com.jh.PassengerCarCarNet.view;

import android.os.Message;

import java.util.TimerTask;

class CheckViewPollTask extends TimerTask{
    final MyCheckView owner;

    CheckViewPollTask(MyCheckView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        owner.handler.sendMessage(message);
    }
}
