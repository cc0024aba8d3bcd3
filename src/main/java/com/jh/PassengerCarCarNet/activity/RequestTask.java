/*
 * Runnable that queries the modify-params record for userPhone and pendingMessage, sending the
 * reply to SpeakerHandler through a QueryModifyParamsResponseHandler. It does nothing while either
 * value is null.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.CarApi;
import app.response.QueryModifyParamsResponseHandler;

/**
 * 请求任务
 */
class RequestTask implements Runnable {
    final OtherSettingsActivity activity;

    RequestTask(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.userPhone != null && activity.pendingMessage != null) {
            CarApi.getInstance().modifyParamsRecord(
                    activity.userPhone,
                    activity.pendingMessage,
                    new QueryModifyParamsResponseHandler(activity.SpeakerHandler)
            );
        }
    }
}
