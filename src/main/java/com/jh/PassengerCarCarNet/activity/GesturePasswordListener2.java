/*
 * Reacts to the gesture lock's verdict on ValidationGesturePasswordActivity. The lock is told to
 * show the result; a match routes onward by the activity's mode, and a miss shows a wrong-gesture
 * tip and sends the user to login once maxRetry is used up. The cleared, point-added and complete
 * callbacks do nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.GestureLockListener;

import java.util.List;

class GesturePasswordListener2 implements GestureLockListener {
    final ValidationGesturePasswordActivity activity;

    GesturePasswordListener2(final ValidationGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPointAdded(final int n) {
    }

    @Override
    public void onPasswordComplete(final List list) {
    }

    @Override
    public void onPasswordResult(final boolean matched) {
        this.activity.gestureLock.showResult(matched);
        if (matched) {
            // Modes 0, 1, 200, 300, 400 and 500 each pick a destination, and modes 400 and 500
            // both open the url extra in a web view; any other mode leaves the user on this
            // screen.
            if (this.activity.mode == 0) {
                this.activity.gotoHome();
            }
            else if (this.activity.mode == 1) {
                this.activity.gotoSetGesturePassword(this.activity.mode);
            }
            else if (this.activity.mode == 300) {
                this.activity.gotoFireStatus();
            }
            else if (this.activity.mode == 200) {
                this.activity.gotoLowPowerAlarms();
            }
            else if (this.activity.mode == 400) {
                WebViewActivity.startWebView(this.activity, this.activity.getIntent().getStringExtra("url"));
            }
            else if (this.activity.mode == 500) {
                WebViewActivity.startWebView(this.activity, this.activity.getIntent().getStringExtra("url"));
            }
        }
        else {
            this.activity.tipText.setText(R.string.gesture_wrong);
            // The check runs before the decrement below, so with maxRetry 2 the failures see 2, 1
            // and 0, and the third one goes to login.
            if (this.activity.maxRetry <= 0) {
                this.activity.gotoLogin();
                Toast.makeText(this.activity, R.string.gesture_retry_exceeded, Toast.LENGTH_SHORT).show();
            }
        }
        // The count drops on every result, matches included.
        --this.activity.maxRetry;
    }
}
