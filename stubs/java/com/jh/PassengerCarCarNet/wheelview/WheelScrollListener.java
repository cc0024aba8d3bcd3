package com.jh.PassengerCarCarNet.wheelview;

/**
 * Stand-in for android-wheel's OnWheelScrollListener (third-party code that no registry serves),
 * under the name the app uses. It is told when the user starts to scroll a {@link WheelView} and
 * when the wheel has come to rest on an item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
