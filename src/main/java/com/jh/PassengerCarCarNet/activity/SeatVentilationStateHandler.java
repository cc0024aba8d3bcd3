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
                // A reply arrived, so the pending timeout is cancelled before the state is
                // applied.
                case 200:
                    this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
                    Logger.debug("debugtag", "获取车辆最新状态成功");
                    if (msg.obj != null) {
                        // The ventilation wheels are filled from the seat heating fields of the
                        // returned state.
                        this.activity.carState = (VehicleState) msg.obj;
                        if (this.activity.carState.getSeatHeating() != null) {
                            if (this.activity.carState.getSeatHeating().getDriverSeatState() != null) {
                                // Raw state 0→level 3, 1→2, 2→1, 4→0. Any other value leaves the
                                // previous level untouched.
                                switch (CommonUtils.parseIntSafe(this.activity.carState.getSeatHeating().getDriverSeatState())) {
                                    case 0:
                                        this.activity.driverLevel = 3;
                                        break;
                                    case 1:
                                        this.activity.driverLevel = 2;
                                        break;
                                    case 2:
                                        this.activity.driverLevel = 1;
                                        break;
                                    case 4:
                                        this.activity.driverLevel = 0;
                                        break;
                                }
                            }
                            if (this.activity.carState.getSeatHeating().getPassengerSeatState() != null) {
                                switch (CommonUtils.parseIntSafe(this.activity.carState.getSeatHeating().getPassengerSeatState())) {
                                    case 0:
                                        this.activity.passengerLevel = 3;
                                        break;
                                    case 1:
                                        this.activity.passengerLevel = 2;
                                        break;
                                    case 2:
                                        this.activity.passengerLevel = 1;
                                        break;
                                    case 4:
                                        this.activity.passengerLevel = 0;
                                        break;
                                }
                            }

                            // A level of 4 or more is never pushed to the wheel, so a level
                            // outside 0..3 leaves the wheel where it is.
                            if (this.activity.driverLevel < 4) {
                                this.activity.driverWheel.setCurrentItem(this.activity.driverLevel);
                            }
                            if (this.activity.passengerLevel < 4) {
                                this.activity.passengerWheel.setCurrentItem(this.activity.passengerLevel);
                            }
                            // The waiting flag is only cleared when seat heating data is present;
                            // a null obj or null heating leaves it set.
                            this.activity.waitingState = false;
                            this.activity.refreshView();
                        }
                    }
                    break;
                case 400:
                    this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
                    Logger.debug("debugtag", "获取车辆最新状态失败");
                    this.activity.resetState();
                    break;
                default:
                    Logger.debug("debugtag", "获取车辆最新状态发生了奇怪的错误");
                    this.activity.resetState();
                    this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutRunnable);
                    break;
            }
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
