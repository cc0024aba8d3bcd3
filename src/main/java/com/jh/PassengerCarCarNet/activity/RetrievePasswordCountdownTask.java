/*
 * Counts down from RetrievePasswordActivity.countdownSeconds to zero, posting a message tagged -9
 * with the remaining seconds in arg1 to resetHandler about once a second.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

class RetrievePasswordCountdownTask implements Runnable {

    final RetrievePasswordActivity activity;

    RetrievePasswordCountdownTask(final RetrievePasswordActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        for (int i = RetrievePasswordActivity.countdownSeconds; i >= 0; i--) {
            Message message = Message.obtain();
            message.what = -9;
            message.arg1 = i;
            activity.resetHandler.sendMessage(message);

            // No sleep follows the final 0, so if countdownSeconds were 60, the run would send 61
            // messages over about 60 seconds.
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
