package com.jh.PassengerCarCarNet.view;

/**
 * Told the entry picked in a TemperaturePopup: "关闭" or a temperature such as "26 ℃".
 */
public interface TemperatureListener {
    /**
     * text is exactly one of the popup's items. Cutting the last two characters of "26 ℃" gives
     * "26".
     */
    void onTemperatureSelected(String text);
}
