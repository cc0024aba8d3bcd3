/*
 * One tick of the tracking countdown: lastFrequency counts down, and at 1 or less
 * postTrackingState(true) runs and the count restarts from frequency. The current count is shown
 * in lastLocationText when that view exists.
 */
package com.jh.PassengerCarCarNet.activity;

class VehicleTrackingCountdownTask implements Runnable {
    final VehicleTrackingActivity activity;

    VehicleTrackingCountdownTask(final VehicleTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With lastFrequency 3, three ticks give 2, then 1, then a post and a reset to frequency.
        if (this.activity.lastFrequency <= 1) {
            this.activity.postTrackingState(true);
            this.activity.lastFrequency = this.activity.frequency;
        }
        else {
            --this.activity.lastFrequency;
        }
        if (this.activity.lastLocationText != null) {
            this.activity.lastLocationText.setText(String.valueOf(this.activity.lastFrequency));
        }
    }
}
