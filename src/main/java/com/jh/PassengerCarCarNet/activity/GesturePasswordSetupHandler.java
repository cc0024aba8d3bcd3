/*
 * Moves SetGesturePasswordActivity from the first drawing to the confirmation drawing; any message
 * does this, whatever its code. The first path is set as the lock view's answer, so the second
 * drawing is checked against it and the result comes back through onPasswordResult.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import com.jh.PassengerCarCarNet.R;

class GesturePasswordSetupHandler implements Handler.Callback {
    final SetGesturePasswordActivity activity;

    GesturePasswordSetupHandler(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        this.activity.lockView.clear();
        // gesturePath must already hold the first drawing, so this handler can run only after step
        // 0 completed.
        this.activity.lockView.setAnswer(this.activity.gesturePath);
        this.activity.displayView.clear();
        this.activity.lockView.setEnabled(true);
        this.activity.step = 1;
        this.activity.titleView.setTextColor(this.activity.getResources().getColor(R.color.gesture_choose_color));
        this.activity.titleView.setText(R.string.gesture_draw_again);
        return false;
    }
}
