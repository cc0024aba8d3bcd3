/*
 * Applies the latest vehicle state to the seat-heating screen. A 200 reply cancels the pending
 * timeout, stores the state in carStatus and turns each seat's reported heating value into a wheel
 * position. Failures cancel the timeout and hide progress. Icons are redrawn with highlighted
 * cleared, whereas SeatHeatingWheelListener sets highlighted after a user scroll.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.VehicleState;

import app.util.CommonUtils;
import app.util.Logger;

class SeatHeatingStatusHandler implements Handler.Callback {

    final SeatHeatingActivity activity;

    SeatHeatingStatusHandler(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(activity != null) {
            switch (message.what) {
                case 200:
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    Logger.debug("devlog", "获取车辆最新状态成功");
                    if (message.obj != null) {
                        // carStatus is replaced even when it holds no seat-heating data; in that
                        // case the wheels and icons stay as they were.
                        activity.carStatus = (VehicleState) message.obj;
                        //解析左右温度状态
                        if (activity.carStatus.getSeatHeating() != null) {
                            if (activity.carStatus.getSeatHeating().getLeftSeatHeating() != null) {
                                // parseIntSafe turns the text into an int. Reported values 0, 1, 2
                                // and 4 become positions 3, 2, 1 and 0, and any other value, such
                                // as 3, keeps leftTemp unchanged.
                                switch (CommonUtils.parseIntSafe(activity.carStatus.getSeatHeating().getLeftSeatHeating())) {
                                    case 0:
                                        activity.leftTemp = 3;
                                        break;
                                    case 1:
                                        activity.leftTemp = 2;
                                        break;
                                    case 2:
                                        activity.leftTemp = 1;
                                        break;
                                    case 4:
                                        activity.leftTemp = 0;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            if (activity.carStatus.getSeatHeating().getRightSeatHeating() != null) {
                                // The right seat uses the same mapping; for example, a reported 1
                                // puts the right wheel on position 2.
                                switch (CommonUtils.parseIntSafe(activity.carStatus.getSeatHeating().getRightSeatHeating())) {
                                    case 0:
                                        activity.rightTemp = 3;
                                        break;
                                    case 1:
                                        activity.rightTemp = 2;
                                        break;
                                    case 2:
                                        activity.rightTemp = 1;
                                        break;
                                    case 4:
                                        activity.rightTemp = 0;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Only positions below 4 are pushed to the wheel; a larger leftover
                            // value leaves the wheel where it is.
                            if (activity.leftTemp < 4) {
                                activity.leftLevelWheel.setCurrentItem(activity.leftTemp);
                            }

                            if (activity.rightTemp < 4) {
                                activity.rightLevelWheel.setCurrentItem(activity.rightTemp);
                            }

                            activity.highlighted = false;
                            activity.refreshHeatIcons();
                        }
                    }
                    break;

                case 400:
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    Logger.debug("devlog", "获取车辆最新状态失败");
                    // The 200 branch leaves progress showing; only the failure branches hide it
                    // here.
                    activity.dismissProgress();
                    break;
                default:
                    // Any code other than 200 and 400 is logged and handled like a failure.
                    Logger.debug("devlog", "获取车辆最新状态发生了奇怪的错误");
                    activity.dismissProgress();
                    activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
                    break;
            }
        }
        return false;
    }
}
