/*
 * CityPickerPopup passes null first and the chosen name second.
 */
package com.jh.PassengerCarCarNet.view;

public interface TwoValueSelectListener {
    void onSelected(String str, String str2);
}
