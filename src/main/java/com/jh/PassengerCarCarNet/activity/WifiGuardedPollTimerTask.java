package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * The class WifiGuardedPollTimerTask is used to query a status update for WiFi and
 * to check for a query timeout.
 */
class WifiGuardedPollTimerTask extends TimerTask {

    final WifiActivity wifiActivity;

    WifiGuardedPollTimerTask (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void run () {

        // Same polling as WifiPollTimerTask, but it does nothing when no activity is attached.
        if (null != wifiActivity) {
            // Allows 13 counted ticks before the reset; a follow-up query starts from tick 2, and
            // only while a value is selected.
            if (wifiActivity.timeoutCount < 13) {

                wifiActivity.timeoutCount++;

                if (null != wifiActivity.selectedValue && wifiActivity.timeoutCount > 1) {
                    wifiActivity.handleTimeout();
                }
            } else {
                wifiActivity.resetTimeout();
            }
        }
    }
}
