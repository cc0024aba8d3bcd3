/*
 * Handles replies to air-cleaner status queries, with msg.arg1 choosing what is done with the
 * VehicleState. For code 200, arg1 0 applies the state to the screen and ends the wait. arg1 2
 * dismisses the progress dialog and calls togglePurifier. arg1 1 broadcasts the state's backup VIN
 * with the car-state action. Code 400 and any other code end the wait only for certain arg1
 * values. False is returned in every path.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.util.Logger;
import app.common.StringUtils;
import com.jh.PassengerCarCarNet.entity.VehicleState;

/**
 * The handler is used to parse responses for the air cleaner.
 */
class AirPurifierStateHandler implements Handler.Callback {

    final AirActivity airActivity;

    AirPurifierStateHandler(final AirActivity activity) {

        airActivity = activity;
    }

    /**
     * The message handler processes responses from the air cleaner queries.
     */

    @Override
    public boolean handleMessage (final Message msg) {
        if (null == airActivity) {
            return false;
        }

        Logger.debug("devuser", "获取空气净化器状态");

        switch (msg.what) {
            case 200: {

                // The timeout callback is removed for every 200 reply, even one with a null obj or
                // an arg1 that matches no branch.
                airActivity.commandHandler.removeCallbacks(airActivity.timeoutTask);
                if (null != msg.obj) {

                    airActivity.carState = (VehicleState) msg.obj;

                    // carState is replaced before arg1 is checked. With arg1 0 but no air-cleaner
                    // data, no later branch matches, so only carState changes.
                    if (null != airActivity.carState.getAirCleaner() && msg.arg1 == 0) {

                        airActivity.commandHandler.removeCallbacks(airActivity.timeoutTask);
                        airActivity.dismissProgress();
                        airActivity.resetTimer();
                        // Switching 8 to 9 makes the next AirCommandRunnable run call
                        // getInstruction instead of getStatusesByUuid.
                        if (airActivity.pendingOperation == 8) {
                            airActivity.pendingOperation = 9;
                        }
                        String power = airActivity.carState.getAirCleaner().getAirCleanerStatus();
                        String quality = airActivity.carState.getAirCleaner().getPmValue();
                        if (power != null) {
                            if (power.equals("0")) {
                                Logger.debug("devuser", "空气净化器状态为关");
                                airActivity.powerOn = false;
                                airActivity.clearRadioChecks();
                            } else if (power.equals("1")) {
                                Logger.debug("devuser", "空气净化器状态为开");
                                airActivity.powerOn = true;
                            }
                        }

                        // This uses the same mapping as AirPurifierPollHandler: numeric text is
                        // parsed, null or empty text gives 511, and non-numeric text makes
                        // parseInt throw.
                        if (!StringUtils.isEmpty(quality)) {
                            airActivity.airValue = Integer.parseInt(quality);
                        } else {
                            airActivity.airValue = 511;
                        }

                        airActivity.setQualityBackground();
                        airActivity.refreshBackgrounds();
                        airActivity.refreshView();

                    } else if (msg.arg1 == 2) {

                        airActivity.dismissProgress();
                        airActivity.togglePurifier();

                    } else if (msg.arg1 == 1) {
                        VehicleState state = (VehicleState) msg.obj;
                        Intent intent = new Intent();
                        intent.setAction("com.jh.PassengerCarCarNet.carstate");
                        intent.setPackage(airActivity.getPackageName());
                        intent.putExtra("vin", state.getBackupVin());
                        airActivity.sendBroadcast(intent);
                    }
                }
                break;
            }
            case 400: {
                Logger.debug("devuser", "获取车辆最新状态失败");
                // On failure the wait ends only for arg1 0 or 2; a failed arg1 1 request leaves
                // the progress dialog and the timeout callback in place.
                if (msg.arg1 == 0 || msg.arg1 == 2) {
                    airActivity.dismissProgress();
                    airActivity.commandHandler.removeCallbacks(airActivity.timeoutTask);
                }
                break;
            }
            default: {
                Logger.debug("devuser", "获取车辆最新状态发生了奇怪的错误");
                // Unexpected codes end the wait for arg1 1 or 2 but not for 0, the reverse of the
                // 400 case for arg1 0 and 1.
                if (msg.arg1 == 1 || msg.arg1 == 2) {
                    airActivity.dismissProgress();
                    airActivity.commandHandler.removeCallbacks(airActivity.timeoutTask);
                }
                break;
            }
        }

        return false;
    }
}
