/*
 * When the saved-account popup closes, resets the accountClear button to the login_account_list
 * image, replacing whatever it showed while open.
 */
package com.jh.PassengerCarCarNet.activity;

import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;

class LoginPopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;
    
    LoginPopupDismissListener(LoginActivity target) {
        this.activity = target;
    }
    public void onDismiss() {
        this.activity.accountClear.setImageResource(R.drawable.login_account_list);         
    }
}
