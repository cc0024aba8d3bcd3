/*
 * Handles the single button of the retry dialog: it closes and clears the fragment's retryDialog,
 * then repeats the request chosen by option while a loading dialog shows.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

import app.response.GetPassengerCarsResponseHandler;
import app.response.CarApi;
import app.response.GetUserInfoResponseHandler;

class RetryClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    private final int option ;

    RetryClickListener(HomeFragment fragment, int option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryDialog.dismiss();
        this.fragment.retryDialog = null;
        // Option 0 re-requests user info into userInfoLoadHandler, and option 1 re-requests the
        // car list into carListHandler; any other value only closes the dialog.
        switch (option){
            case 0:
                this.fragment.showLoading("正在读取用户信息");
                CarApi.getInstance().getUserInfo(this.fragment.getActivity(), new GetUserInfoResponseHandler(fragment.userInfoLoadHandler));
                break;
            case 1:
                this.fragment.showLoading("正在读取车辆信息");
                CarApi.getInstance().getMyCars(this.fragment.getActivity(), new GetPassengerCarsResponseHandler(fragment.carListHandler));
                break;
        }
    }
}
