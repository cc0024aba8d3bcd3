/*
 * Counts down from countdownSeconds to 0, sending one -9 message with the seconds left to
 * smsHandler each second.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

class SmsCountdownRunnable implements Runnable {
    final SmsCodeActivity activity;

    SmsCountdownRunnable(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Example: countdownSeconds 3 sends 3, 2, 1 and 0 and sleeps three times; a negative start
        // sends nothing.
        int i = SmsCodeActivity.countdownSeconds;
        while (i >= 0) {
            Message msg = Message.obtain();
            msg.what = -9;
            msg.arg1 = i;
            this.activity.smsHandler.sendMessage(msg);
            // The break comes before the sleep, so no sleep follows the final 0 message.
            if (i <= 0) {
                break;
            }
            try {
                // The sleep blocks the calling thread for the whole countdown, so this must run
                // off the UI thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i--;
        }
    }
}
