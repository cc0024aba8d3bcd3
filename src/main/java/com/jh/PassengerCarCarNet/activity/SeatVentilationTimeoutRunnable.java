/*
 * Timeout action for a seat-ventilation command: it resets the activity state and shows a
 * timed-out alert, and does nothing when the activity is null.
 */
package com.jh.PassengerCarCarNet.activity;

class SeatVentilationTimeoutRunnable implements Runnable {
    final SeatVentilationActivity activity;

    SeatVentilationTimeoutRunnable(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity != null) {
            this.activity.resetState();
            this.activity.showAlert("已超时，请重试！");
        }
    }
}
