/*
 * Handles the save or delete reply on the fence detail screen, with msg.arg1 as the operation
 * code. On 200, codes 1 and 2 toast a save success and code 4 toasts a delete success; each of
 * these then hides progress and finishes the screen. Any other what code toasts a failure and
 * hides progress.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

/**
 * 保存结果回调
 */
class FencSettingDetailSaveHandler implements Handler.Callback {
    final FencSettingDetailActivity activity;

    FencSettingDetailSaveHandler(FencSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                if (msg.arg1 == 1) {
                    Toast.makeText(activity, R.string.fence_save_success, Toast.LENGTH_SHORT).show();
                    activity.dismissProgress();
                    activity.finish();
                } else if (msg.arg1 == 2) {
                    Toast.makeText(activity, R.string.fence_save_success, Toast.LENGTH_SHORT).show();
                    activity.dismissProgress();
                    activity.finish();
                } else if (msg.arg1 == 4) {
                    Toast.makeText(activity, R.string.fence_delete_success, Toast.LENGTH_SHORT).show();
                    activity.dismissProgress();
                    activity.finish();
                }
                // On 200 with an arg1 other than 1, 2 or 4, no branch runs, so the progress stays
                // shown.
                return false;
            default:
                // Failure text follows arg1: 4 gives the delete failure, and every other value
                // gives the save failure.
                if (msg.arg1 != 4) {
                    Toast.makeText(activity, R.string.fence_save_fail, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.fence_delete_fail, Toast.LENGTH_SHORT).show();
                }
                activity.dismissProgress();
                return false;
        }
    }
}
