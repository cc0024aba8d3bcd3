/*
 * When either heating wheel stops scrolling, copies both wheel positions unchanged into leftTemp
 * and rightTemp and redraws the heat icons highlighted; the start of a scroll does nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

class SeatHeatingWheelListener implements WheelScrollListener {

    final SeatHeatingActivity activity;

    SeatHeatingWheelListener(final SeatHeatingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {

    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        activity.highlighted = true;
        // Both sides are read on every stop, so scrolling one wheel also refreshes the stored
        // value of the other.
        activity.leftTemp = activity.leftLevelWheel.getCurrentItem();
        activity.rightTemp = activity.rightLevelWheel.getCurrentItem();
        activity.refreshHeatIcons();
    }
}
