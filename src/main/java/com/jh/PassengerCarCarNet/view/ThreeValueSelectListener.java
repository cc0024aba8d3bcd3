/*
 * AreaPickerPopup passes the group name, area name (possibly empty) and code.
 */
package com.jh.PassengerCarCarNet.view;

public interface ThreeValueSelectListener {
    void onSelected(String str, String str2, String str3);
}
