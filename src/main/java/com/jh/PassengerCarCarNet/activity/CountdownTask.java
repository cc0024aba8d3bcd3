/*
 * Runs off the UI thread and posts one message per second to the activity's handler, counting from
 * countdownSeconds down to 0.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

class CountdownTask implements Runnable {
        final ModifyPhoneNumberActivity activity;

  /**
   * Message what value for countdown ticks. It is negative so it cannot clash with the 200, 400
   * and 500 status codes sent to the same handler.
   */
  public static final int COUNDOWN_ID = -9;
  CountdownTask(ModifyPhoneNumberActivity activity) {this.activity = activity;}

  @Override
  public void run() {
    for (int i = ModifyPhoneNumberActivity.countdownSeconds; i >= 0; i--) {
      Message message = Message.obtain();
      message.what = COUNDOWN_ID;
      message.arg1 = i;
      activity.handler.sendMessage(message);
      // The 0 tick is sent with no sleep after it. With countdownSeconds 60 this gives 61 messages
      // over 60 seconds.
      if (i <= 0) {
        break;
      }
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
