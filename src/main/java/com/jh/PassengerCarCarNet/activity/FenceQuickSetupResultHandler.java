/*
 * Handles the fence-record query reply on the quick setup screen. A 200 message whose FenceResult
 * holds a non-empty result other than the text "null" hides the wait dialog, cancels the queued
 * taskRunnable and resets the timer. It then toasts save success and finishes on "1", toasts save
 * failure on "0", and toasts an exception for any other value. Empty results and non-200 codes
 * change nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.FenceResult;

import app.common.StringUtils;

/**
 * 电子围栏更新结果回调
 */
class FenceQuickSetupResultHandler implements Handler.Callback {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupResultHandler(FenceQuickSetupActivity activity) {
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
                    // An empty or literal "null" result leaves the dialog, timer and queued
                    // runnable untouched, so polling goes on.
                    if (!StringUtils.isEmpty(queryInfo.getResult())&&!"null".equals(queryInfo.getResult())) {
                        activity.dismissWaitDialog();
                        // taskRunnable is the 60-second callback posted by
                        // FenceQuickSetupStartHandler; removing it keeps that callback from also
                        // running after a result arrives.
                        activity.commandHandler.removeCallbacks(activity.taskRunnable);
                        activity.resetTimer();
                        if ("1".equals(queryInfo.getResult())) {
                            Toast.makeText(activity, R.string.fence_save_success, Toast.LENGTH_SHORT)
                                    .show();
                            activity.finish();
                        } else if ("0".equals(queryInfo.getResult())) {
                            Toast.makeText(activity, R.string.fence_save_fail, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(activity, R.string.fence_save_exception, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
