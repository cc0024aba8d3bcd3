/*
 * Broadcast receiver that refreshes the login token while the app is in the foreground. The client
 * id and refresh token are read from an AppPrefs built on the receiving context, and the request
 * goes out only when both are non-empty. Its reply goes through a LoginResponseHandler to the
 * service's refreshHandler. In the background, or with either value missing, the broadcast is
 * dropped.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.response.CarApi;
import app.response.LoginResponseHandler;
import app.util.AppPrefs;
import app.util.Logger;

/**
 * 刷新token广播接收器
 */
class RefreshTokenReceiver extends BroadcastReceiver {
    final RefreshService activity;

    RefreshTokenReceiver(RefreshService activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isAppForeground()) {
            AppPrefs prefs = new AppPrefs(context);
            
            // 检查client_id和refresh_token是否存在
            if (!TextUtils.isEmpty(prefs.getClientId())
                    && !TextUtils.isEmpty(prefs.getRefreshToken())) {
                Logger.debug("zhangsan", "------------------执行刷新token------------------");
                CarApi.getInstance().refreshToken(
                        context,
                        prefs.getClientId(),
                        prefs.getRefreshToken(),
                        new LoginResponseHandler(context, activity.refreshHandler)
                );
            }
        }
    }
}
