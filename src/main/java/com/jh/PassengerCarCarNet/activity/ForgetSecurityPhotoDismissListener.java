/*
 * Closes the activity's permission confirm dialog when clicked, reaching the activity through the
 * photo click listener that created it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 关闭权限提示对话框
 */
class ForgetSecurityPhotoDismissListener implements View.OnClickListener {
    final ForgetSecurityPhotoClickListener listener;

    ForgetSecurityPhotoDismissListener(ForgetSecurityPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.confirmDialog.dismiss();
    }
}
