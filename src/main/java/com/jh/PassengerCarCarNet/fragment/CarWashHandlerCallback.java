/*
 * Shows the car-wash index result on the home fragment. Code 200 writes the message's TextHolder
 * text into the temperature view, and code 400 shows a failure toast. Nothing happens once the
 * activity is gone or finishing.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.TextHolder;

class CarWashHandlerCallback implements Handler.Callback {
    final HomeFragment fragment;

    CarWashHandlerCallback(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return false;
        }
        switch (message.what) {
            case 200:
                //region 获取洗车指数成功
                TextHolder textHolder = (TextHolder) message.obj;
                // A 200 message without a holder leaves the view unchanged.
                if (textHolder != null) {
                    fragment.temperatureText.setText(textHolder.text);
                }
                break;
            case 400:
                fragment.showToast("获取洗车指数失败");
                break;
        }
        return false;
    }

}
