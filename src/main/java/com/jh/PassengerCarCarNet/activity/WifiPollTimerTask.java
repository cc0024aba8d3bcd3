/*
 * Timer tick for the WiFi screen. Counting from a timeoutCount of 0, the first tick only counts.
 * Ticks two to thirteen call handleTimeout while selectedValue is set, and the fourteenth calls
 * resetTimeout.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

/**
 * The class WifiPollTimerTask is used to query a status update for WiFi.
 */
class WifiPollTimerTask extends TimerTask {

    final WifiActivity wifiActivity;

    WifiPollTimerTask (final WifiActivity activity) {

        wifiActivity = activity;
    }

    @Override
    public void run () {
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
