/*
 * Background task that waits 500 ms, then posts ten what=2 messages to the check view's handler
 * with arg1 from 91 (i=0) to 100 (i=9). It sleeps delayMillis between messages, and the handler
 * shows each value as text.
 */
package com.jh.PassengerCarCarNet.view;

import android.os.Message;

class CheckViewCountdownRunnable implements Runnable{
    final MyCheckView owner;
    private final int delayMillis;

    CheckViewCountdownRunnable(MyCheckView owner, int delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            for (int i = 0; i < 10; i++) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = i + 91;
                owner.handler.sendMessage(msg);
                Thread.sleep(delayMillis);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
