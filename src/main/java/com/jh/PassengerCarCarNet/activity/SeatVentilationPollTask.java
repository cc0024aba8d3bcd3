/*
 * Timer tick for seat-ventilation polling: it counts up the activity's shared pollCount, requests
 * the vehicle state from the second tick on once a uuid is known, and at 13 only closes the wait
 * dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class SeatVentilationPollTask extends TimerTask {
    final SeatVentilationActivity activity;

    SeatVentilationPollTask(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity != null) {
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
}
