/*
 * Handles a single-part lookup for the parts screen and is skipped once that activity is
 * finishing. A what of 200 with a PartsInfo opens the detail screen for that part and finishes the
 * parts screen. A 200 without a part, and every other code, shows the same not-found toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.entity.PartsInfo;

/**
 * 配件查找结果回调
 */
class PartLookupCallback implements Handler.Callback {
    final PartsActivity activity;

    PartLookupCallback(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!activity.isFinishing()) {
            switch (message.what) {
                case 200:
                    if (message.obj != null) {
                        PartsInfo info = (PartsInfo) message.obj;
                        PartsDatailsActivity.start(activity, info);
                        // Finishing here removes the parts screen from the back stack, so going
                        // back from the details skips it.
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "未找到该配件！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    Toast.makeText(activity, "未找到该配件！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
