/*
 * Handles a fence-record query reply on the detail screen. A 200 message whose FenceResult holds a
 * non-empty result other than the text "null" ends the wait: it hides progress, cancels the queued
 * updateRunnable and restarts the timer. It then shows a toast chosen by the result and
 * commandType, and finishes the screen only on "1". A 200 reply without such a result changes
 * nothing, and any other code only hides progress.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.FenceResult;

import app.common.StringUtils;

/**
 * 更新电子围栏状态回调
 */
class FencSettingDetailQueryHandler implements Handler.Callback {
    final FencSettingDetailActivity activity;

    FencSettingDetailQueryHandler(FencSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 200:
                if (msg.obj != null) {
                    FenceResult queryInfo = (FenceResult) msg.obj;
                    // An empty or literal "null" result falls through to break, so the progress,
                    // the timer and the queued runnable are all left running.
                    if (!StringUtils.isEmpty(queryInfo.getResult())
                            && !"null".equals(queryInfo.getResult())) {
                        activity.dismissProgress();
                        // The queued updateRunnable is removed before the timer restarts, so it
                        // cannot fire after this result has been handled.
                        activity.commandHandler.removeCallbacks(activity.updateRunnable);
                        activity.restartTimer();
                        if ("1".equals(queryInfo.getResult())) {
                            // A commandType of 1 selects the delete messages; every other value
                            // uses the save messages.
                            if (activity.commandType != 1) {
                                Toast.makeText(activity, R.string.fence_save_success, Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(activity, R.string.fence_delete_success, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            activity.finish();
                        } else if ("0".equals(queryInfo.getResult())) {
                            if (activity.commandType != 1) {
                                Toast.makeText(activity, R.string.fence_save_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, R.string.fence_delete_fail, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // Any result other than "1" or "0" is reported as an exception, and
                            // the screen stays open.
                            Toast.makeText(activity, R.string.fence_save_exception, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        return false;
                    }
                }
                break;
            default:
                // A non-200 reply hides progress but does not touch the timer or the queued
                // runnable.
                activity.dismissProgress();
                return false;
        }
        return false;
    }
}
