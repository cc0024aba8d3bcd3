/*
 * Handles the result of a vehicle state query for AirConditionActivity. Every branch cancels the
 * pending timeoutTask and hides progress. Code 200 also stores the VehicleState and derives acOn
 * from the front air conditioner status. It then clears refreshPending and waiting before
 * updateAcView redraws the controls.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.VehicleState;

import app.util.Logger;

/**
 * 描述：处理车辆最新状态的查询结果
 * 类名称：AirConditionStatusHandler
 */
class AirConditionStatusHandler implements Handler.Callback {
    final AirConditionActivity activity;

    AirConditionStatusHandler(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            switch (message.what) {
                case 200:
                    activity.handler
                            .removeCallbacks(activity.timeoutTask);
                    Logger.debug("zhuyuchen", "获取车辆最新状态成功");
                    // A null payload, or a state without AC data, leaves the flags and the view
                    // unchanged, but progress is still hidden below.
                    if (message.obj != null) {
                        activity.vehicleState =
                                ((VehicleState) message.obj);
                        if (activity.vehicleState.getAcState() != null) {
                            String power =
                                    activity.vehicleState.getAcState().frontAirConditionerStatus;
                            String wind =
                                    activity.vehicleState.getAcState().frontBlowerGear;
                            String degree =
                                    activity.vehicleState.getAcState().lfrontTempDisplay;
                            String level =
                                    activity.vehicleState.getAcState().compressorPullRequest;
                            String mode =
                                    activity.vehicleState.getAcState().loopStatus;
                            // A front air conditioner status of "0" sets acOn to true; any other
                            // value, null included, sets it to false.
                            if ("0".equals(power)) {
                                activity.acOn = true;
                            } else {
                                activity.acOn = false;
                            }
                            // refreshPending is the flag AirConditionWheelListener sets on a wheel
                            // change. It and waiting are both reset here before updateAcView runs
                            // with the server state.
                            activity.refreshPending = false;
                            activity.waiting = false;
                            activity.updateAcView();
                        }
                    }
                    activity.hideProgress();
                    break;

                // A 400 reply, like any unknown code, only logs, cancels the timeout and hides
                // progress.
                case 400:
                    activity.handler
                            .removeCallbacks(activity.timeoutTask);
                    Logger.debug("zhuyuchen", "获取车辆最新状态失败");
                    activity.hideProgress();
                    break;

                default:
                    Logger.debug("zhuyuchen", "获取车辆最新状态发生了奇怪的错误");
                    activity.hideProgress();
                    activity.handler
                            .removeCallbacks(activity.timeoutTask);
                    break;
            }
        }
        return false;
    }
}
