package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

/**
 * Copies the wheel selections into the levels after a scroll and redraws the icons as
 * highlighted.
 */
class SeatVentilationWheelListener implements WheelScrollListener {
    //选择温度后执行
    final SeatVentilationActivity activity;

    SeatVentilationWheelListener(final SeatVentilationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {

    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        activity.leftLevel = activity.leftWheel.getCurrentItem();
        activity.rightLevel = activity.rightWheel.getCurrentItem();

        activity.highlighted = true;

        activity.refreshLevelIcons();
    }
}
