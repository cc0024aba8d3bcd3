/*
 * Receives the track query reply, ends the pull-to-refresh state, and on code 200 passes the data
 * to resultHandler after 500 ms.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

class TrackHistoryHandler implements Handler.Callback {
    final TrackHistoryActivity activity;

    TrackHistoryHandler(TrackHistoryActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (this.activity == null) {
            return false;
        }
        if (200 == msg.what) {
            // A new Message is built because a Message that is being handled must not be sent
            // again.
            Message message = new Message();
            message.what = msg.what;
            message.obj = msg.obj;
            this.activity.resultHandler.sendMessageDelayed(message, 500);
        }
        // The refresh ends for every reply code, so the spinner stops even when the query failed.
        this.activity.refreshLayout.refreshFinish(0);
        return false;
    }
}
