/*
 * Panel listener for CallCarActivity in which only onStart acts. When scrollReady is set and no
 * request is pending, it marks cancelled, shows loading and requests status as code 103, which
 * CallCarHandler's 103 case clears again. onStop, onReset and onComplete only log.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.Logger;

class CallCarOverScrollListener implements com.jh.PassengerCarCarNet.view.PanelListener {

    final CallCarActivity activity;

    CallCarOverScrollListener(CallCarActivity callCarActivity) {
        activity = callCarActivity;
    }

    @Override
    public void onStart() {
        // Setting cancelled before sending stops repeated onStart calls from sending more requests
        // until a reply resets it.
        if (activity.scrollReady && !activity.cancelled) {
            Logger.logError("CallCarActivity",
                    "onTopOverScroll  1");
            activity.cancelled = true;
            activity.loadingDialog.show();
            activity.sendCarStatusRequest(activity.checkHandler, 103);
        }
    }

    @Override
    public void onStop() {
        Logger.logError("CallCarActivity",
                "onRightOverScroll   2");
    }

    @Override
    public void onReset() {
        Logger.logError("CallCarActivity",
                "onLeftOverScroll  3");
    }

    @Override
    public void onComplete() {
        Logger.logError("CallCarActivity",
                "onBottomOverScroll  4");
    }
}
