/*
 * Applies the results of car status requests to the fragment's views on the handler's thread.
 * Nothing is done once the fragment is null, detached or not added. Message 200 with a
 * VehicleState in obj copies door, window, tire, air-conditioning, fuel and time data into
 * controlView and the text views, then re-enables queryButton. Message 400 only restores the
 * button and hides progress. Any other what value is treated as a failure: it shows a toast or
 * moves pendingAction 7 or 8 on to 9.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import app.util.CommonUtils;
import app.util.Logger;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

class StatusMessageHandler
    implements Handler.Callback
{

    @Override
    public boolean handleMessage(Message message)
    {
        // Returning false lets the Handler fall back to its own handleMessage; false is returned
        // on every path here.
        if(fragment == null)
            return false;
        if(fragment.isDetached())
            return false;
        if(!fragment.isAdded())
            return false;
        switch(message.what)
        {
        case 200:
            // The pending timeoutTask is cancelled as soon as any 200 reply arrives, even one
            // without data.
            fragment.statusHandler.removeCallbacks(fragment.timeoutTask);
            // A 200 reply with no object only hides progress; queryButton keeps its current text
            // and clickable state.
            if(message.obj == null)
            {
                fragment.dismissProgress();
                return false;
            }
            // carState is replaced before any view is touched, so the fire-state checks further
            // down read this reply.
            fragment.carState = (VehicleState)message.obj;
            fragment.countText.setText(String.format(fragment.getString(R.string.vehicle_score), new Object[] {
                Integer.valueOf(fragment.carState.getDefectTotal())
            }));
            Logger.debug("devuser", (new StringBuilder("firestate=")).append(fragment.carState.getLastDistanceRecordFireState()).toString());
            // Every door, trunk and window flag starts true and keeps that value when its part of
            // the state is missing. True means a code of 0, or for windows a value inside the
            // checked range.
            boolean flag = true;
            boolean flag1 = true;
            boolean flag2 = true;
            boolean flag3 = true;
            boolean flag4 = true;
            boolean flag5 = true;
            boolean flag6 = true;
            boolean flag7 = true;
            boolean flag8 = true;
            if(fragment.carState.getSkylightStatus() != null)
            {
                // The skylight is passed as true only for the string "0". A null status leaves
                // controlView's skylight untouched.
                boolean flag10 = "0".equals(fragment.carState.getSkylightStatus());
                fragment.controlView.setSkylightState(flag10);
            }
            boolean flag9;
            if(fragment.carState.getDoorState() != null)
            {
                // The hood, the tailgate and all four door locks count as true only when their
                // code is 0; any other value gives false.
                flag9 = fragment.carState.getDoorState().hoodStatus == 0;
                flag = fragment.carState.getDoorState().tailgateStatus == 0;
                if(fragment.carState.getDoorState().getFlDoorLockStatus() == 0)
                    flag1 = true;
                else
                    flag1 = false;
                if(fragment.carState.getDoorState().getFrDoorLockStatus() == 0)
                    flag2 = true;
                else
                    flag2 = false;
                if(fragment.carState.getDoorState().getRlDoorLockStatus() == 0)
                    flag3 = true;
                else
                    flag3 = false;
                if(fragment.carState.getDoorState().getRrDoorLockStatus() == 0)
                    flag4 = true;
                else
                    flag4 = false;
                Logger.debug("devuser", (new StringBuilder("-----------\u7A97\u6237\u72B6\u6001 \u5DE6\u524D:")).append(fragment.carState.getWinState().getFlWindowStatus()).append(",\u53F3\u524D:").append(fragment.carState.getWinState().getFrWindowStatus()).append(",\u5DE6\u540E:").append(fragment.carState.getWinState().getRlWindowStatus()).append("\u53F3\u540E:").append(fragment.carState.getWinState().getRrWindowStatus()).append(",\u5929\u7A97:").append(fragment.carState.getSkylightStatus()).toString());
                // These models report a window as closed only when its value is exactly 0
                if("S3".equals(fragment.selectedCar.getDemio()) && "S3_2017_808".equals(fragment.selectedCar.getModelCode()) || "S2".equals(fragment.selectedCar.getDemio()))
                {
                    // Worked case: a front-left value of 3 gives flag5 false on these models, but
                    // true in the range check of the other branch.
                    if(fragment.carState.getWinState().getFlWindowStatus() >= 0 && fragment.carState.getWinState().getFlWindowStatus() == 0)
                        flag5 = true;
                    else
                        flag5 = false;
                    if(fragment.carState.getWinState().getFrWindowStatus() >= 0 && fragment.carState.getWinState().getFrWindowStatus() == 0)
                        flag6 = true;
                    else
                        flag6 = false;
                    if(fragment.carState.getWinState().getRlWindowStatus() >= 0 && fragment.carState.getWinState().getRlWindowStatus() == 0)
                        flag7 = true;
                    else
                        flag7 = false;
                    if(fragment.carState.getWinState().getRrWindowStatus() >= 0 && fragment.carState.getWinState().getRrWindowStatus() == 0)
                        flag8 = true;
                    else
                        flag8 = false;
                } else
                {
                    // Other models accept values from 0 to 5 inclusive; negative values and values
                    // of 6 or more give false.
                    if(fragment.carState.getWinState().getFlWindowStatus() >= 0 && fragment.carState.getWinState().getFlWindowStatus() <= 5)
                        flag5 = true;
                    else
                        flag5 = false;
                    if(fragment.carState.getWinState().getFrWindowStatus() >= 0 && fragment.carState.getWinState().getFrWindowStatus() <= 5)
                        flag6 = true;
                    else
                        flag6 = false;
                    if(fragment.carState.getWinState().getRlWindowStatus() >= 0 && fragment.carState.getWinState().getRlWindowStatus() <= 5)
                        flag7 = true;
                    else
                        flag7 = false;
                    if(fragment.carState.getWinState().getRrWindowStatus() >= 0 && fragment.carState.getWinState().getRrWindowStatus() <= 5)
                        flag8 = true;
                    else
                        flag8 = false;
                }
            } else
            {
                // With no door state, the hood flag is set true here, and the trunk, lock and
                // window flags keep their initial true.
                flag9 = true;
            }
            // Pressures and temperatures default to 0.0 when their groups are missing, so
            // controlView then gets zeros for them.
            double d1 = 0.0D;
            double d2 = 0.0D;
            double d3 = 0.0D;
            double d4 = 0.0D;
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = 0.0D;
            double d8 = 0.0D;
            if(fragment.carState.getTirePressure() != null)
            {
                d5 = fragment.carState.getTirePressure().flPressure;
                d6 = fragment.carState.getTirePressure().frPressure;
                d7 = fragment.carState.getTirePressure().rlPressure;
                d8 = fragment.carState.getTirePressure().rrPressure;
            }
            if(fragment.carState.getTempState() != null)
            {
                d1 = fragment.carState.getTempState().flTireTemp;
                d2 = fragment.carState.getTempState().frTireTemp;
                d3 = fragment.carState.getTempState().rlTireTemp;
                d4 = fragment.carState.getTempState().rrTireTemp;
            }
            // controlView takes right-side values first, so right-front, left-front, right-rear,
            // left-rear are passed in that order, as in the door and window calls.
            fragment.controlView.setPressures((float)d6, (float)d5, (float)d8, (float)d7);
            // Temperatures are cast to int, which drops the fraction, e.g. 36.8 becomes 36;
            // pressures keep their fractions as float.
            fragment.controlView.setTemperatures((int)d2, (int)d1, (int)d4, (int)d3);
            fragment.controlView.setCarCoverState(flag9);
            fragment.controlView.setTrunkState(flag);
            // Door locks go in as front-right, rear-right, front-left, rear-left.
            fragment.controlView.setPrimaryDoorStates(flag2, flag4, flag1, flag3);
            Log.i("door========", (new StringBuilder("aaaaa===")).append(flag2).append("bbbbb====").append(flag4).append("ccccc====").append(flag1).append("ddd===").append(flag3).toString());
            // Window flags use the same order as the door call: front-right, rear-right,
            // front-left, rear-left.
            fragment.controlView.setSecondaryDoorStates(flag6, flag8, flag5, flag7);
            Log.i("setWindowState========", (new StringBuilder("aaaaa===")).append(flag6).append("bbbbb====").append(flag8).append("ccccc====").append(flag5).append("ddd===").append(flag7).toString());
            fragment.refreshControls();
            // getAirCondition may be missing; "0" means the front air conditioning is on.
            String s = fragment.carState.getAcState() != null ? fragment.carState.getAcState().frontAirConditionerStatus : null;
            Logger.debug("devuser", (new StringBuilder("frontair=")).append(s).toString());
            if("0".equals(s))
                fragment.controlView.setAcState(true);
            else
                fragment.controlView.setAcState(false);
            // Remaining fuel is truncated to an int; driving mileage and mileage are passed as
            // returned.
            fragment.controlView.setTireValues((int)fragment.carState.getResidueFuel(), fragment.carState.getDrivingMileage(), fragment.carState.getMileage());
            fragment.controlView.resetAnimation();
            Date date = new Date();
            // getTime is taken as epoch milliseconds by Date.setTime, and statusText shows it
            // formatted as yyyy.MM.dd HH:mm between the two escaped characters.
            date.setTime(fragment.carState.getTime());
            Logger.debug("devuser", (new StringBuilder("\u65F6\u95F4=")).append(date.getTime()).toString());
            Logger.debug("devuser", (new StringBuilder("\u65F6\u95F4=")).append(CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm")).toString());
            fragment.statusText.setText((new StringBuilder("\uFF08")).append(CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm")).append("\uFF09").toString());
            fragment.dismissProgress();
            // This second removeCallbacks has no effect once the first has already removed the
            // task.
            fragment.statusHandler.removeCallbacks(fragment.timeoutTask);
            fragment.queryButton.setText(R.string.refresh);
            fragment.queryButton.setClickable(true);
            // A successful reply moves pendingAction 7 on to 9, the same value the failure path
            // below uses.
            if(fragment.pendingAction == 7)
                fragment.pendingAction = 9;
            // The name is built from the model and the plate, skipping either one when it is the
            // literal text "null". For example, model S3 and plate A123 give "S3 A123", while a
            // plate alone gives just the plate.
            String s1 = "";
            if(!TextUtils.equals("null", fragment.selectedCar.getDemio()))
                s1 = (new StringBuilder(String.valueOf(s1))).append(fragment.selectedCar.getDemio()).append(" ").toString();
            if(!TextUtils.equals("null", fragment.selectedCar.getPlateNumber()))
                s1 = (new StringBuilder(String.valueOf(s1))).append(fragment.selectedCar.getPlateNumber()).toString();
            fragment.carNameText.setText(s1);
            // Only when arg1 is 1919 does the reply choose between a toast and the choice dialog.
            // Type 1 shows the toast when the fire state is "0", type 14 when it is "1"; otherwise
            // the choice dialog opens with R.string.command_sent.
            if(message.arg1 == 1919)
            {
                if(fragment.pendingAction == 1)
                {
                    if(fragment.carState != null && "0".equals(fragment.carState.getLastDistanceRecordFireState()))
                        fragment.showToast("\u8BE5\u8F66\u8F86\u5DF2\u5904\u4E8E\u542F\u52A8\u72B6\u6001");
                    else
                        fragment.showChoiceDialog(R.string.command_sent);
                } else
                if(fragment.pendingAction == 14)
                {
                    if(fragment.carState != null && "1".equals(fragment.carState.getLastDistanceRecordFireState()))
                        fragment.showToast("\u8BE5\u8F66\u8F86\u5DF2\u5904\u4E8E\u7184\u706B\u72B6\u6001");
                    else
                        fragment.showChoiceDialog(R.string.command_sent);
                }
            }
            return false;

        // Unlike the 200 path, 400 re-enables queryButton unconditionally and leaves timeoutTask
        // and pendingAction alone.
        case 400:
            fragment.queryButton.setText(R.string.refresh);
            fragment.queryButton.setClickable(true);
            fragment.dismissProgress();
            return false;

        default:
            // flag11 marks a reply whose obj equals one specific string; for that reply, type 8
            // moves to 9 silently and no toast is shown.
            boolean flag11 = false;
            if(message.obj != null && "\u8F66\u8F86\u6CA1\u6709\u6700\u65B0\u72B6\u6001".equals(message.obj))
            {
                flag11 = true;
                if(fragment.pendingAction == 8)
                    fragment.pendingAction = 9;
            }
            // Any other reply makes type 8 show a failure toast and move to 9, makes type 7 move
            // to 9 silently, and makes every other type show a different toast.
            if(!flag11)
                if(fragment.pendingAction == 8)
                {
                    fragment.showToast("\u83B7\u53D6\u8F66\u8F86\u6700\u65B0\u72B6\u6001\u5931\u8D25");
                    fragment.pendingAction = 9;
                } else
                if(fragment.pendingAction == 7)
                    fragment.pendingAction = 9;
                else
                    fragment.showToast("\u8FDE\u63A5\u8D85\u65F6\uFF01");
            // queryButton is re-enabled only when arg1 is 0. Other arg1 values leave it as it was,
            // e.g. still unclickable after StartClickListener.
            if(message.arg1 == 0)
            {
                fragment.queryButton.setText(R.string.refresh);
                fragment.queryButton.setClickable(true);
            }
            // Progress is hidden on every failure path, whatever arg1 is.
            fragment.dismissProgress();
            return false;
        }
    }

    final FleetStateFragment fragment;

    StatusMessageHandler(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}
