/*
 * Keeps the date picker's calendar in step with its three wheels by writing the changed wheel's
 * current item into the matching calendar field. Year and day wheels hold text items that are
 * parsed to integers. Only year and month changes notify the owner.
 */
package com.jh.PassengerCarCarNet.view;

import java.util.Calendar;

import app.util.CommonUtils;
import com.jh.PassengerCarCarNet.wheelview.OnWheelChangedListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

class DatePickerScrollListener implements OnWheelChangedListener {
    final DatePickerView owner;

    DatePickerScrollListener(DatePickerView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == owner.yearWheel) {
            int year = CommonUtils.parseIntSafe(owner.yearItems[wheel.getCurrentItem()]);
            owner.calendar.set(Calendar.YEAR, year);
            owner.onYearChanged();
        }
        else if (wheel == owner.monthWheel) {
            // The wheel index is used directly because Calendar months are zero-based, so index 0
            // is January.
            int month = wheel.getCurrentItem();
            owner.calendar.set(Calendar.MONTH, month);
            owner.onMonthChanged();
        }
        else if (wheel == owner.dayWheel) {
            int day = CommonUtils.parseIntSafe(owner.dayItems[wheel.getCurrentItem()]);
            owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        }
    }
}
