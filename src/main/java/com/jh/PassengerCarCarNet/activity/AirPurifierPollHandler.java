/*
 * Applies a polled vehicle state to the air-cleaner screen. On code 200 with a VehicleState it
 * replaces carState, maps the cleaner status "0" or "1" to powerOn and parses the PM value into
 * airValue. It then redraws the backgrounds and the view. A reading other than 511 ends the poll:
 * the timeout callback is removed, the progress dialog is dismissed and the timer is reset. Other
 * codes and a null obj do nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Message;

import app.util.Logger;
import app.common.StringUtils;
import com.jh.PassengerCarCarNet.entity.VehicleState;

/**
 * The handler is used to process the polled power and quality status of the air cleaner.
 */
class AirPurifierPollHandler implements android.os.Handler.Callback {

    final AirActivity airActivity;

    AirPurifierPollHandler(final AirActivity activity) {

        airActivity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (null == airActivity) {
            return false;
        }

        switch (msg.what) {
            case 200:
                if (null != msg.obj) {

                    Logger.debug("devuser", "轮询空气净化器状态");
                    airActivity.carState = (VehicleState) msg.obj;

                    if (null != airActivity.carState.getAirCleaner()) {

                        String power = airActivity.carState.getAirCleaner().getAirCleanerStatus();
                        String quality = airActivity.carState.getAirCleaner().getPmValue();
                        if (power != null) {
                            // Status "0" also clears the radio checks. A null status, or one other
                            // than "0" or "1", leaves powerOn unchanged.
                            if (power.equals("0")) {
                                Logger.debug("devuser", "空气净化器状态为关");
                                airActivity.powerOn = false;
                                airActivity.clearRadioChecks();
                            }
                            else if (power.equals("1")) {
                                Logger.debug("devuser", "空气净化器状态为开");
                                airActivity.powerOn = true;
                            }
                        }
                        if (!StringUtils.isEmpty(quality)) {
                            // parseInt throws NumberFormatException on non-numeric text such as
                            // "12.5".
                            airActivity.airValue = Integer.parseInt(quality);
                        }
                        else {
                            // 511 is the value used when no PM value arrives. For example, "35"
                            // gives 35 and stops polling below, while empty text gives 511 and
                            // polling goes on. A parsed 511 also keeps polling.
                            airActivity.airValue = 511;
                        }

                        airActivity.refreshBackgrounds();

                        airActivity.setQualityBackground();

                        airActivity.refreshView();
                        Logger.debug("devuser", "pmvalue=" + quality);

                        if (airActivity.airValue != 511) {
                            airActivity.commandHandler.removeCallbacks(airActivity.timeoutTask);
                            airActivity.dismissProgress();
                            airActivity.resetTimer();
                        }
                    }
                }
            // Case 200 has no break and falls into the empty default, which has no effect.
            default:
        }
        return false;
    }
}
