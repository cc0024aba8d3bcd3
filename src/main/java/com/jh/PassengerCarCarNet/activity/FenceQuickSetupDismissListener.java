/*
 * Closes the quick setup screen's alert dialog when clicked and sets the activity's dialog field
 * back to null.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 关闭提示对话框
 */
class FenceQuickSetupDismissListener implements View.OnClickListener {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupDismissListener(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.alertDialog=null;
    }
}
