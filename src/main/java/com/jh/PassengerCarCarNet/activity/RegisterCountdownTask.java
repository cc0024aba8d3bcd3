/*
 * Counts down from RegisterActivity.countdownSeconds to zero, posting one message tagged -9 with
 * the remaining seconds in arg1 to the activity's sendCodeHandler about once a second.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

class RegisterCountdownTask implements Runnable {

    final RegisterActivity activity;

    RegisterCountdownTask(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = RegisterActivity.countdownSeconds; i >= 0; i--) {
            Message message = Message.obtain();
            message.what = -9;
            message.arg1 = i;
            activity.sendCodeHandler.sendMessage(message);

            // The break after sending 0 skips a final sleep; if countdownSeconds were 3, the
            // values 3, 2, 1, 0 would go out over about three seconds.
            if (i <= 0) {
                break;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }
}
