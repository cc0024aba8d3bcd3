/*
 * Runnable that queries the fence record for the current car plate, using the activity's
 * pendingText as the lookup key, and sends the reply to the activity's fenceHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import app.common.StringUtils;
import app.response.CarApi;
import app.response.QueryFenceSettingResponseHandler;

/**
 * 获取电子围栏信息
 */
class FenceQuickSetupFetchTask implements Runnable {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupFetchTask(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!StringUtils.isEmpty(activity.pendingText)&&activity!=null){
            // pendingText holds the uuid stored by FenceQuickSetupStartHandler after a command is
            // accepted; while it is empty, a run sends nothing.
            CarApi.getInstance().getFenceRecord(PassengerCarApplication.getInstance().getCurrentCarPlate(), activity.pendingText,
                    new QueryFenceSettingResponseHandler(activity.fenceHandler));

        }
    }
}
