package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import app.util.CommonUtils;
import app.util.Logger;

import com.jh.PassengerCarCarNet.entity.VehicleState;

/**
 * Handles status replies: 200 carries a VehicleState to draw, 400 only resets the UI, and any
 * other code is treated as a failure or timeout.
 */
class StatusMessageHandler
    implements Handler.Callback
{

    @Override
    public boolean handleMessage(Message message)
    {
        if(fragment == null)
            return false;
        // Replies can come after the fragment has left its activity, when views and getString are
        // unusable.
        if(fragment.isDetached())
            return false;
        if(!fragment.isAdded())
            return false;
        switch(message.what)
        {
        case 200:
            // The timeout is cancelled first so it cannot fire over a reply that arrived in time.
            fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            // A 200 without a body only hides the loading and leaves the refresh button as it is.
            if(message.obj == null)
            {
                fragment.dismissLoading();
                return false;
            }
            fragment.vehicleState = (VehicleState)message.obj;
            fragment.scoreText.setText(String.format(fragment.getString(0x7f0b0083), new Object[] {
                Integer.valueOf(fragment.vehicleState.getScore())
            }));
            Logger.debug("devuser", (new StringBuilder("firestate=")).append(fragment.vehicleState.getFireState()).toString());
            // Every part defaults to closed (true), so a part missing from the reply is shown as
            // closed.
            boolean flag = true;
            boolean flag1 = true;
            boolean flag2 = true;
            boolean flag3 = true;
            boolean flag4 = true;
            boolean flag5 = true;
            boolean flag6 = true;
            boolean flag7 = true;
            boolean flag8 = true;
            if(fragment.vehicleState.getSkylightState() != null)
            {
                boolean flag10 = "0".equals(fragment.vehicleState.getSkylightState());
                fragment.carView.setSkylightState(flag10);
            }
            boolean flag9;
            if(fragment.vehicleState.getDoorState() != null)
            {
                // A door value of 0 means closed.
                flag9 = fragment.vehicleState.getDoorState().hood == 0;
                flag = fragment.vehicleState.getDoorState().trunk == 0;
                if(fragment.vehicleState.getDoorState().getLeftFront() == 0)
                    flag1 = true;
                else
                    flag1 = false;
                if(fragment.vehicleState.getDoorState().getRightFront() == 0)
                    flag2 = true;
                else
                    flag2 = false;
                if(fragment.vehicleState.getDoorState().getLeftRear() == 0)
                    flag3 = true;
                else
                    flag3 = false;
                if(fragment.vehicleState.getDoorState().getRightRear() == 0)
                    flag4 = true;
                else
                    flag4 = false;
                // getWindowState is read without a null check and is used only when getDoorState
                // is present.
                Logger.debug("devuser", (new StringBuilder("-----------\u7A97\u6237\u72B6\u6001 \u5DE6\u524D:")).append(fragment.vehicleState.getWindowState().getLeftFront()).append(",\u53F3\u524D:").append(fragment.vehicleState.getWindowState().getRightFront()).append(",\u5DE6\u540E:").append(fragment.vehicleState.getWindowState().getLeftRear()).append("\u53F3\u540E:").append(fragment.vehicleState.getWindowState().getRightRear()).append(",\u5929\u7A97:").append(fragment.vehicleState.getSkylightState()).toString());
                // These models report a window as closed only when its value is exactly 0
                if("S3".equals(fragment.currentCar.getSeries()) && "S3_2017_808".equals(fragment.currentCar.getModelCode()) || "S2".equals(fragment.currentCar.getSeries()))
                {
                    // The >= 0 test is redundant here; only exactly 0 counts as closed. For
                    // example, 3 is open on these models but closed on others.
                    if(fragment.vehicleState.getWindowState().getLeftFront() >= 0 && fragment.vehicleState.getWindowState().getLeftFront() == 0)
                        flag5 = true;
                    else
                        flag5 = false;
                    if(fragment.vehicleState.getWindowState().getRightFront() >= 0 && fragment.vehicleState.getWindowState().getRightFront() == 0)
                        flag6 = true;
                    else
                        flag6 = false;
                    if(fragment.vehicleState.getWindowState().getLeftRear() >= 0 && fragment.vehicleState.getWindowState().getLeftRear() == 0)
                        flag7 = true;
                    else
                        flag7 = false;
                    if(fragment.vehicleState.getWindowState().getRightRear() >= 0 && fragment.vehicleState.getWindowState().getRightRear() == 0)
                        flag8 = true;
                    else
                        flag8 = false;
                } else
                {
                    // Other models count 0 through 5 as closed, so 5 is closed and 6 or -1 is
                    // open.
                    if(fragment.vehicleState.getWindowState().getLeftFront() >= 0 && fragment.vehicleState.getWindowState().getLeftFront() <= 5)
                        flag5 = true;
                    else
                        flag5 = false;
                    if(fragment.vehicleState.getWindowState().getRightFront() >= 0 && fragment.vehicleState.getWindowState().getRightFront() <= 5)
                        flag6 = true;
                    else
                        flag6 = false;
                    if(fragment.vehicleState.getWindowState().getLeftRear() >= 0 && fragment.vehicleState.getWindowState().getLeftRear() <= 5)
                        flag7 = true;
                    else
                        flag7 = false;
                    if(fragment.vehicleState.getWindowState().getRightRear() >= 0 && fragment.vehicleState.getWindowState().getRightRear() <= 5)
                        flag8 = true;
                    else
                        flag8 = false;
                }
            } else
            {
                flag9 = true;
            }
            double d1 = 0.0D;
            double d2 = 0.0D;
            double d3 = 0.0D;
            double d4 = 0.0D;
            double d5 = 0.0D;
            double d6 = 0.0D;
            double d7 = 0.0D;
            double d8 = 0.0D;
            // Pressure and temperature stay 0 when missing from the reply.
            if(fragment.vehicleState.getTirePressure() != null)
            {
                d5 = fragment.vehicleState.getTirePressure().leftFront;
                d6 = fragment.vehicleState.getTirePressure().rightFront;
                d7 = fragment.vehicleState.getTirePressure().leftRear;
                d8 = fragment.vehicleState.getTirePressure().rightRear;
            }
            if(fragment.vehicleState.getTireTemperature() != null)
            {
                d1 = fragment.vehicleState.getTireTemperature().leftFront;
                d2 = fragment.vehicleState.getTireTemperature().rightFront;
                d3 = fragment.vehicleState.getTireTemperature().leftRear;
                d4 = fragment.vehicleState.getTireTemperature().rightRear;
            }
            // carView takes right-side values first, so right-front, left-front, right-rear,
            // left-rear are passed in that order, as in the door and window calls.
            fragment.carView.setTirePressure((float)d6, (float)d5, (float)d8, (float)d7);
            fragment.carView.setTireTemperature((int)d2, (int)d1, (int)d4, (int)d3);
            fragment.carView.setCarCoverState(flag9);
            fragment.carView.setTrunkState(flag);
            fragment.carView.setDoorState(flag2, flag4, flag1, flag3);
            Log.i("door========", (new StringBuilder("aaaaa===")).append(flag2).append("bbbbb====").append(flag4).append("ccccc====").append(flag1).append("ddd===").append(flag3).toString());
            fragment.carView.setWindowState(flag6, flag8, flag5, flag7);
            Log.i("setWindowState========", (new StringBuilder("aaaaa===")).append(flag6).append("bbbbb====").append(flag8).append("ccccc====").append(flag5).append("ddd===").append(flag7).toString());
            fragment.refreshControlViews();
            // getAirCondition is not null-checked; "0" means the front air conditioning is on.
            String s = fragment.vehicleState.getAirCondition().frontAir;
            Logger.debug("devuser", (new StringBuilder("frontair=")).append(s).toString());
            if("0".equals(s))
                fragment.carView.setAcState(true);
            else
                fragment.carView.setAcState(false);
            fragment.carView.setDashboardData((int)fragment.vehicleState.getFuel(), fragment.vehicleState.getRange(), fragment.vehicleState.getMileage());
            fragment.carView.refresh();
            Date date = new Date();
            date.setTime(fragment.vehicleState.getUpdateTime());
            Logger.debug("devuser", (new StringBuilder("\u65F6\u95F4=")).append(date.getTime()).toString());
            Logger.debug("devuser", (new StringBuilder("\u65F6\u95F4=")).append(CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm")).toString());
            fragment.updateTimeText.setText((new StringBuilder("\uFF08")).append(CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm")).append("\uFF09").toString());
            fragment.dismissLoading();
            fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            fragment.refreshButton.setText(0x7f0b01ec);
            fragment.refreshButton.setClickable(true);
            // Type 7 becomes 9 once a status has arrived, so it is not handled again as in-flight.
            if(fragment.commandType == 7)
                fragment.commandType = 9;
            String s1 = "";
            // The literal text "null" from the server is left out of the name. For example, series
            // "null" with plate "A1" shows "A1".
            if(!TextUtils.equals("null", fragment.currentCar.getSeries()))
                s1 = (new StringBuilder(String.valueOf(s1))).append(fragment.currentCar.getSeries()).append(" ").toString();
            if(!TextUtils.equals("null", fragment.currentCar.getPlateNumber()))
                s1 = (new StringBuilder(String.valueOf(s1))).append(fragment.currentCar.getPlateNumber()).toString();
            fragment.carNameText.setText(s1);
            // arg1 1919 marks a reply to a start (type 1) or a turn-off (type 14). When fireState
            // already matches the requested state, a specific toast is shown; otherwise the
            // general message is shown.
            if(message.arg1 == 1919)
            {
                if(fragment.commandType == 1)
                {
                    if(fragment.vehicleState != null && "0".equals(fragment.vehicleState.getFireState()))
                        fragment.showToast("\u8BE5\u8F66\u8F86\u5DF2\u5904\u4E8E\u542F\u52A8\u72B6\u6001");
                    else
                        fragment.showMessage(0x7f0b00a0);
                } else
                if(fragment.commandType == 14)
                {
                    if(fragment.vehicleState != null && "1".equals(fragment.vehicleState.getFireState()))
                        fragment.showToast("\u8BE5\u8F66\u8F86\u5DF2\u5904\u4E8E\u7184\u706B\u72B6\u6001");
                    else
                        fragment.showMessage(0x7f0b00a0);
                }
            }
            return false;

        case 400:
            fragment.refreshButton.setText(0x7f0b01ec);
            fragment.refreshButton.setClickable(true);
            fragment.dismissLoading();
            return false;

        default:
            boolean flag11 = false;
            // A "no latest state" reply is not an error; only type 8 is reset, with no toast.
            if(message.obj != null && "\u8F66\u8F86\u6CA1\u6709\u6700\u65B0\u72B6\u6001".equals(message.obj))
            {
                flag11 = true;
                if(fragment.commandType == 8)
                    fragment.commandType = 9;
            }
            // For type 8 the failure toast is shown; type 7 is reset silently; every other type
            // gets the timeout toast.
            if(!flag11)
                if(fragment.commandType == 8)
                {
                    fragment.showToast("\u83B7\u53D6\u8F66\u8F86\u6700\u65B0\u72B6\u6001\u5931\u8D25");
                    fragment.commandType = 9;
                } else
                if(fragment.commandType == 7)
                    fragment.commandType = 9;
                else
                    fragment.showToast("\u8FDE\u63A5\u8D85\u65F6\uFF01");
            // The refresh button is unlocked only when arg1 is 0; otherwise it stays disabled.
            if(message.arg1 == 0)
            {
                fragment.refreshButton.setText(0x7f0b01ec);
                fragment.refreshButton.setClickable(true);
            }
            fragment.dismissLoading();
            return false;
        }
    }

    final FleetStateFragment fragment;

    StatusMessageHandler(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}
