/*
 * Closes the fence list screen's loading dialog when clicked, clears its reference, and then
 * reloads the fences.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 关闭对话框并重新加载电子围栏
 */
class FenceSettingDismissListener implements View.OnClickListener {
    final FenceSettingActivity activity;

    FenceSettingDismissListener(FenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.loadingDialog=null;
        activity.loadFences();
    }
}
