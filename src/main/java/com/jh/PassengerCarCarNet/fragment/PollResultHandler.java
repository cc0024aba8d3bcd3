/*
 * Receives the polled result of a vehicle control command. When the result text is non-empty, it
 * broadcasts the result on the car-state action, limited to the app's own package, so receivers
 * can update. Other codes, a null result or an empty result are dropped.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.response.CarControlResult;
import app.util.Logger;

class PollResultHandler implements Handler.Callback {
    final FleetStateFragment owner;

    PollResultHandler(FleetStateFragment fleetStateFragment) {
        this.owner = fleetStateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug("lixiaoming", "车控收到轮询结果");
        if (owner == null || owner.isDetached() || !owner.isAdded())
            return false;
        switch (msg.what) {
            case 200:
                CarControlResult mResult = (CarControlResult) msg.obj;
                // A null result object or an empty result string means nothing is broadcast.
                if (!(mResult == null || TextUtils.isEmpty(mResult.getResult()))) {
                    Logger.debug("lixiaoming", "车控轮询成功");
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.jh.PassengerCarCarNet.carstate");
                    // setPackage limits delivery to receivers inside this app.
                    mIntent.setPackage(owner.getActivity().getPackageName());
                    // The action goes out twice: under type in the form getAction returns, and
                    // under action as a string.
                    mIntent.putExtra("type", mResult.getAction());
                    mIntent.putExtra("action", String.valueOf(mResult.getAction()));
                    mIntent.putExtra("result", mResult.getResult());
                    // actionresult joins the action and the result text with no separator; for
                    // example, action 3 and result ok give 3ok.
                    mIntent.putExtra("actionresult", new StringBuilder(String.valueOf(String.valueOf(mResult
                            .getAction()))).append(mResult.getResult()).toString());
                    mIntent.putExtra("vin", mResult.getVin());
                    owner.getActivity().sendBroadcast(mIntent);
                }
                break;
        }
        return false;
    }
}
