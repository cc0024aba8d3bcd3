package com.jh.PassengerCarCarNet.wheelview;

/**
 * Stand-in for android-wheel's OnWheelChangedListener (third-party code that no registry serves):
 * told each time the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
