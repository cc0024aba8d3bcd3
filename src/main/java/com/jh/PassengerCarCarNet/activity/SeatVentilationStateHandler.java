/*
 * Applies a vehicle-state reply to the seat-ventilation screen. Every reply cancels the pending
 * timeout. On code 200 the left and right ventilation values are mapped to wheel levels, the
 * wheels are moved and the level icons redrawn; code 400 and other codes only reset the activity
 * state.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.CommonUtils;
import app.util.Logger;

import com.jh.PassengerCarCarNet.entity.VehicleState;

class SeatVentilationStateHandler implements Handler.Callback {
    final SeatVentilationActivity activity;

    SeatVentilationStateHandler(SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.activity != null) {
            switch (msg.what) {
                case 200:
                    // Cancelling first keeps timeoutRunnable from showing its timed-out alert
                    // after a reply has already come in.
                    this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                    Logger.debug("debugtag", "获取车辆最新状态成功");
                    if (msg.obj != null) {
                        // The ventilation wheels are filled from the seat ventilation fields of the
                        // returned state's seat info.
                        this.activity.vehicleState = (VehicleState) msg.obj;
                        if (this.activity.vehicleState.getSeatHeating() != null) {
                            if (this.activity.vehicleState.getSeatHeating().getLeftSeatVentilation() != null) {
                                // Raw values map to wheel levels in reverse: 0 gives 3, 1 gives 2,
                                // 2 gives 1 and 4 gives 0. Any other result, such as 3, leaves
                                // leftLevel as it was.
                                switch (CommonUtils.parseIntSafe(this.activity.vehicleState.getSeatHeating().getLeftSeatVentilation())) {
                                    case 0:
                                        this.activity.leftLevel = 3;
                                        break;
                                    case 1:
                                        this.activity.leftLevel = 2;
                                        break;
                                    case 2:
                                        this.activity.leftLevel = 1;
                                        break;
                                    case 4:
                                        this.activity.leftLevel = 0;
                                        break;
                                }
                            }
                            // The right seat uses the same mapping into rightLevel, so a reported
                            // 1 selects wheel item 2.
                            if (this.activity.vehicleState.getSeatHeating().getRightSeatVentilation() != null) {
                                switch (CommonUtils.parseIntSafe(this.activity.vehicleState.getSeatHeating().getRightSeatVentilation())) {
                                    case 0:
                                        this.activity.rightLevel = 3;
                                        break;
                                    case 1:
                                        this.activity.rightLevel = 2;
                                        break;
                                    case 2:
                                        this.activity.rightLevel = 1;
                                        break;
                                    case 4:
                                        this.activity.rightLevel = 0;
                                        break;
                                }
                            }

                            // A level of 4 or more is never applied, so in that case the wheel
                            // keeps its current position.
                            if (this.activity.leftLevel < 4) {
                                this.activity.leftWheel.setCurrentItem(this.activity.leftLevel);
                            }
                            if (this.activity.rightLevel < 4) {
                                this.activity.rightWheel.setCurrentItem(this.activity.rightLevel);
                            }
                            // The highlight is only cleared when seat heating data is present;
                            // a null obj or null heating leaves it set.
                            this.activity.highlighted = false;
                            // The icons are refreshed last, after both wheels and the highlight
                            // flag have been updated.
                            this.activity.refreshLevelIcons();
                        }
                    }
                    break;
                case 400:
                    this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                    Logger.debug("debugtag", "获取车辆最新状态失败");
                    // A failed state query only resets the activity; the wheels keep their earlier
                    // positions.
                    this.activity.resetState();
                    break;
                default:
                    // Other codes are handled like a failure, except that the timeout is removed
                    // after the reset rather than before it.
                    Logger.debug("debugtag", "获取车辆最新状态发生了奇怪的错误");
                    this.activity.resetState();
                    this.activity.commandHandler.removeCallbacks(this.activity.timeoutRunnable);
                    break;
            }
        }
        return false;
    }
}
