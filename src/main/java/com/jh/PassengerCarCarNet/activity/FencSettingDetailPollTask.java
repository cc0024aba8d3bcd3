/*
 * Timer tick for the fence detail screen that counts debounceCounter up to 13. From a count of 2
 * onward it asks for a UI update while debounceTask is set. The run after reaching 13 calls
 * restartTimer instead.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * 轮询
 */
class FencSettingDetailPollTask extends TimerTask {
    final FencSettingDetailActivity activity;
    FencSettingDetailPollTask(FencSettingDetailActivity sc) {
        activity = sc;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        // Example: a counter of 0 becomes 1 with no update, 1 becomes 2 and schedules an update,
        // and at 13 the timer is restarted.
        if ((activity.debounceCounter) < 13) {
            activity.debounceCounter++;
            if (activity.debounceTask != null) {
                if (activity.debounceCounter > 1) {
                    activity.scheduleUiUpdate();
                }
            }
        } else {
            activity.restartTimer();
        }
    }
}
