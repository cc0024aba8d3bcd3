package com.jh.PassengerCarCarNet.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the air conditioner setting: "关闭" (off) or a temperature from 16 to 32, shown as
 * "26 ℃" (the listener cuts the last two characters to get the number).
 */
public class TemperaturePopup extends CarTypePicker {
    public TemperaturePopup(Context context) {
        super(context);
        List<String> items = new ArrayList<String>();
        items.add("关闭");
        // This gives 18 entries. "关闭" is index 0, so temperature t sits at index t - 15.
        for (int t = 16; t <= 32; t++) {
            items.add(t + " ℃");
        }
        setItems(items);
    }

    public void setListener(final TemperatureListener listener) {
        setListener(new CarTypeSelectListener() {
            @Override
            public void onItemSelected(String item, int index) {
                // The index is dropped and only the text is passed on. listener must not be null
                // when an item is picked.
                listener.onTemperatureSelected(item);
            }
        });
    }
}
