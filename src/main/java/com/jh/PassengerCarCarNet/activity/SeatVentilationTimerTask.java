/*
 * Same counting as the seat-ventilation poll task, without the null check on activity: pollCount
 * counts up to 13, state is requested from the second tick once uuid is set, and later ticks close
 * the wait dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class SeatVentilationTimerTask extends TimerTask {
    final SeatVentilationActivity activity;

    SeatVentilationTimerTask(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pollCount < 13) {
            this.activity.pollCount++;
            if (this.activity.uuid != null
                    && this.activity.pollCount > 1) {
                this.activity.requestState();
            }
        } else {
            this.activity.dismissWaitDialog();
        }
    }
}
