/*
 * Confirm button of the logout dialog. It closes the dialog, stops RefreshService and clears the
 * application's user, car list and network-ready flag. It then registers the location callback
 * again and calls ProfileFragment.logout to open the login screen.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.Intent;
import android.view.View;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.activity.RefreshService;

class LogoutClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    LogoutClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.logoutDialog.dismiss();
        this.fragment.getActivity().stopService(new Intent(this.fragment.getActivity(), RefreshService.class));
        PassengerCarApplication.getInstance().setUser(null);
        PassengerCarApplication.getInstance().setCarInfos(null);
        PassengerCarApplication.getInstance().setNetworkReady(false);
        PassengerCarApplication.getInstance().registerLocationCallback();
        // Runs last because logout finishes the host activity, which the steps above still use.
        this.fragment.logout();
    }
}
