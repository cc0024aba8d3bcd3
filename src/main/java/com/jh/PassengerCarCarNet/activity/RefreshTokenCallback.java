/*
 * Logs the outcome of a token refresh: 200 is success, 400 failure and 500 error, and other codes
 * are ignored. Nothing else is updated, and returning false lets the Handler's own handleMessage
 * run as well.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import app.util.Logger;

class RefreshTokenCallback implements Handler.Callback {
    final RefreshService activity;

    RefreshTokenCallback(RefreshService activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Logger.debug("zhangsan", "刷新token成功");
                break;
            case 400:
                Logger.debug("zhangsan", "刷新token失败");
                break;
            case 500:
                Logger.debug("zhangsan", "刷新token错误");
                break;
        }
        return false;
    }
}
