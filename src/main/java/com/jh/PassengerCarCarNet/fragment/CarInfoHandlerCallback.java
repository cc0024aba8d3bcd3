/*
 * Handles the result of loading the current car's info for the home fragment. On code 200 it
 * requests the car's recovery data and the notices, reloads the car list and redraws the function
 * grid; on any other code it offers a retry dialog. In either case it then shows the saved city,
 * starts a fresh location request and hides the loading indicator.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarInfo;

import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.GetAdvertisementsResponseHandler;
import app.util.AppPrefs;

class CarInfoHandlerCallback implements Handler.Callback {
    final HomeFragment fragment;

    CarInfoHandlerCallback(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // A reply that comes once the fragment has lost its activity is ignored.
        if (fragment != null && !fragment.isDetached() && fragment.getActivity() != null){
            switch (msg.what) {
                case 200:
                    CarInfo currentCarInfo = PassengerCarApplication.getInstance().getCurrentCarInfo();
                    // Recovery results go to a Handler created here on the current thread's
                    // looper, not to one of the fragment's handlers.
                    CarApi.getInstance().getRecovery(currentCarInfo.getCarId(), new CarRecoveryResponseHandler(new Handler()));
                    fragment.loadCarLists();
                    fragment.homeView.setFuctions(fragment.selectedFunctions);
                    CarApi.getInstance().getNotices(new GetAdvertisementsResponseHandler(fragment.userInfoHandler));
                    break;
                default:
                	fragment.showRetryDialog("网络差，请重新获取车辆信息", "重试", 1);
                	break;
            }
            //获取当前城市并显示
            AppPrefs pref = new AppPrefs(fragment.getActivity());
            fragment.setCityAndRefresh(pref.getLocation());
            fragment.requestLocation();
            fragment.dismissLoading();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
