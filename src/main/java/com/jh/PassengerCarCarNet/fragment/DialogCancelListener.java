/*
 * Cancel button of the logout confirmation built in showLogoutDialog; it only cancels that dialog
 * and leaves the user logged in.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ProfileFragment fragment;

    DialogCancelListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.logoutDialog.cancel();
    }
}
