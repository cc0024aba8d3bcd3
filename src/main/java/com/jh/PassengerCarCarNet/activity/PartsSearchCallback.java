/*
 * Handles the result of the parts search screen and is skipped once that screen is finishing. A
 * what of 200 with a PartsInfo opens its detail screen and closes the search screen; a 200 with a
 * null obj does nothing. Every other code shows obj as the error text, falling back to the
 * search-load-failure string.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.PartsInfo;

/**
 * 配件搜索结果回调
 */
class PartsSearchCallback implements Handler.Callback {
    final PartsSearchActivity activity;

    PartsSearchCallback(PartsSearchActivity activity) {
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
                        activity.finish();
                    }
                    break;

                default:
                    String error = null;
                    if (message.obj != null) {
                        // obj is cast to String here, so failure messages must carry either text
                        // or null.
                        error = (String) message.obj;
                    }
                    if (TextUtils.isEmpty(error)) {
                        error = activity.getString(R.string.activity_parts_search_load_fail);
                    }
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        return false;
    }
}
