/*
 * Drives the two-step drawing of a gesture password on SetGesturePasswordActivity. In step 0 a
 * path of at least four points is copied into the activity's gesturePath, and a delayed message to
 * resultHandler moves things on while the lock view stays disabled. In step 1 the drawing is only
 * marked as over, and the outcome arrives through onPasswordResult. A match there saves the path
 * under the current token and schedules GesturePasswordResetTask; a mismatch sends the flow back
 * to step 0.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.Toast;

import app.util.AppPrefs;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.view.GestureLockListener;

import java.util.List;

class GesturePasswordListener implements GestureLockListener {
    final SetGesturePasswordActivity activity;

    GesturePasswordListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPointAdded(int index) {
        // Mirrors each touched point onto the small display view as the user draws.
        this.activity.displayView.addPoint(index);
    }

    @Override
    public void onPasswordComplete(List<Integer> path) {
        // Paths shorter than four points are rejected in either step, and the user draws again
        // without the step changing.
        if (path.size() >= 4) {
            int i;
            if (this.activity.step == 0) {
                int num = path.size();
                this.activity.gesturePath = new int[num];
                // The path is copied into a plain array so the first drawing survives after the
                // lock view is cleared for the second one.
                for (i = 0; i < num; i++) {
                    int t = ((Integer) path.get(i)).intValue();
                    this.activity.gesturePath[i] = t;
                }
                // The one-second delay leaves the first drawing visible before the next step; the
                // lock view is disabled so no new path starts in the meantime.
                this.activity.resultHandler.sendEmptyMessageDelayed(-1, 1000);
                this.activity.lockView.setEnabled(false);
            } else if (this.activity.step == 1) {
                this.activity.displayView.setInputOver(true);
            }
        } else {
            Toast.makeText(this.activity, "手势密码不能少于4位", Toast.LENGTH_SHORT).show();
            this.activity.displayView.setError(true);
            this.activity.lockView.clear();
            this.activity.lockView.setEnabled(true);
            this.activity.displayView.setInputOver(true);
        }
    }

    @Override
    public void onPasswordResult(boolean isMatched) {
        // Results are used only while confirming (step 1); a result in step 0 is ignored.
        if (this.activity.step == 1) {
            this.activity.lockView.showResult(isMatched);
            if (isMatched) {
                this.activity.titleView.setText(R.string.gesture_set_success);
                this.activity.titleView.setTextColor(this.activity.getResources().getColor(R.color.gesture_choose_color));
                AppPrefs prefs = new AppPrefs(this.activity);
                StringBuilder builder = new StringBuilder();
                // The points are joined into one string with no separator, for example path [0, 1,
                // 2, 5] is saved as "0125".
                for (int i = 0; i < this.activity.gesturePath.length; i++) {
                    builder.append(this.activity.gesturePath[i]);
                }
                // The password is stored against the current token, so it belongs to the logged-in
                // session.
                prefs.setGesturePassword(PassengerCarApplication.getInstance().getToken(), builder.toString());
                // Leaving the screen is delayed by a second so the success title stays visible
                // first.
                this.activity.resultHandler.postDelayed(new GesturePasswordResetTask(this), 1000);
            } else {
                if (this.activity.passwordType == 1) {
                    this.activity.titleView.setText(R.string.gesture_reset_not_match);
                } else {
                    this.activity.titleView.setText(R.string.gesture_not_match);
                }
                // A mismatch goes back to step 0, so the user must draw a new first path, not just
                // repeat the confirmation.
                this.activity.step = 0;
                this.activity.titleView.setTextColor(this.activity.getResources().getColor(R.color.gesture_error_color));
                this.activity.displayView.setError(true);
            }
        }
    }
}
