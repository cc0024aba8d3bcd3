/*
 * Handles car-state broadcasts for a SeatHeatingActivity that is waiting on a control command. A
 * broadcast counts only if its action matches, the activity has carInfo and its waitingResponse
 * flag is set; then an "action" extra of "17" ends the wait. Every such reply dismisses the
 * progress, resets the timer, cancels the pending timeout task and clears waitingResponse, so
 * later replies are ignored until the activity sets the flag again.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

public class SeatHeatingBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds the activity directly and reads and writes its fields from onReceive.
     */
    final SeatHeatingActivity activity;

    public SeatHeatingBroadcastReceiver(SeatHeatingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity != null && intent.getAction().equals("com.jh.PassengerCarCarNet.carstate")
                && activity.carInfo != null && activity.waitingResponse) {
            String action = intent.getStringExtra("action");
            String result = intent.getStringExtra("result");
            // Other action values are ignored and leave the wait in place.
            if ("17".equals(action)) {
                // Result "1" shows the carControlSuccess toast and re-queries the state with
                // carInfo.
                if ("1".equals(result)) {
                    Toast.makeText(activity, R.string.carControlSuccess, Toast.LENGTH_SHORT).show();
                    activity.dismissProgress();
                    activity.resetTimer();
                    activity.queryState(activity.carInfo, 0, false);
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    activity.waitingResponse = false;
                } else if ("0".equals(result)) {
                    activity.showMessageDialog(activity.getString(R.string.passwordError));
                    activity.dismissProgress();
                    activity.resetTimer();
                    activity.queryState(activity.carInfo, 0, false);
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    activity.waitingResponse = false;
                } else {
                    activity.showMessageDialog(activity.getString(R.string.carControlError));
                    activity.dismissProgress();
                    activity.resetTimer();
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    activity.waitingResponse = false;
                }
            }
        }
    }
}
