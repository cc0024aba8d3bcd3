/*
 * Handles the reply to the user-info request and decides what loads next. A 200 reply stores the
 * CarCardInfo on the fragment. If its selected flag is set, the plate becomes the default car and
 * the car list is fetched into carListHandler; otherwise the function grid is rebuilt and the
 * notice list is fetched for the banner handler. Codes 400, 500 and 600 open a retry dialog with
 * option 0, which RetryClickListener turns into a new user-info request.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.CarCardInfo;

import app.response.CarApi;
import app.response.GetAdvertisementsResponseHandler;
import app.response.GetPassengerCarsResponseHandler;
import app.util.AppPrefs;
import app.util.Logger;

class UserInfoHandler implements Handler.Callback {
    final HomeFragment fragment;

    UserInfoHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // With no live activity, the message is dropped before dismissLoading runs, so the loading
        // dialog is left as it is.
        if ((this.fragment.getActivity() == null) || (this.fragment.getActivity().isFinishing())) {
            return false;
        }
        this.fragment.dismissLoading();
        switch (message.what) {
            default:
                return false;
            case 200:
                // A 200 reply with a null obj only closes the loading dialog.
                if (message.obj != null) {
                    this.fragment.userInfo = ((CarCardInfo) message.obj);
                    if (this.fragment.userInfo.selected) {
                        Logger.debug("zhangsan", "is T user");
                        AppPrefs.getInstance(this.fragment.getActivity()).setDefaultCar(this.fragment.userInfo.plateNumber);
                        this.fragment.showLoading("正在获取车辆信息");
                        CarApi.getInstance().getMyCars(this.fragment.getActivity(), new GetPassengerCarsResponseHandler(this.fragment.carListHandler));
                    } else {
                        Logger.debug("zhangsan", "is not T user");

                        this.fragment.loadCarLists();
                        this.fragment.homeView.setFuctions(this.fragment.selectedFunctions);
                        CarApi.getInstance().getNotices(new GetAdvertisementsResponseHandler(this.fragment.userInfoHandler));
                    }

                }

                break;
            case 400:

                this.fragment.showRetryDialog("网络差，请重新获取用户信息", "重试", 0);


                return false;
            case 500:

                this.fragment.showRetryDialog("网络差，请重新获取用户信息", "重试", 0);


                return false;
            case 600:
                this.fragment.showRetryDialog("网络差，请重新获取用户信息", "重试", 0);

                return false;
        }

        return false;
    }
}
