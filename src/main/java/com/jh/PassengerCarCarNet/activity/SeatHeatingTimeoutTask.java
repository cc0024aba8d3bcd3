/*
 * Ends a wait that ran too long by hiding the progress indicator and showing a timed-out message
 * that asks the user to retry.
 */
package com.jh.PassengerCarCarNet.activity;

class SeatHeatingTimeoutTask implements Runnable {

    final SeatHeatingActivity activity;

    SeatHeatingTimeoutTask(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity != null) {
            activity.dismissProgress();
            activity.showMessageDialog("已超时，请重试！");
        }
    }
}
