package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.Calendar;

import wheel.ArrayWheelAdapter;

/**
 * Year, month and day wheels side by side; the picked date is kept in calendar, and the day wheel
 * follows the length of the picked month.
 */
public class DatePickerView extends LinearLayout {
	final Calendar calendar = Calendar.getInstance();
	final WheelView yearWheel;
	final WheelView monthWheel;
	final WheelView dayWheel;
	String[] yearItems;
	String[] dayItems;

	public DatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int thisYear = calendar.get(Calendar.YEAR);
		yearItems = new String[10];
		for (int i = 0; i < yearItems.length; i++) {
			// The last ten years ending with this one: year Y gives Y-9 up to Y.
			yearItems[i] = String.valueOf(thisYear - yearItems.length + 1 + i);
		}
		String[] monthItems = new String[12];
		for (int i = 0; i < monthItems.length; i++) {
			monthItems[i] = String.valueOf(i + 1);
		}
		// Starts on this year, the last entry.
		yearWheel = addWheel(yearItems, yearItems.length - 1);
		// Calendar.MONTH counts from 0, the same as the wheel index.
		monthWheel = addWheel(monthItems, calendar.get(Calendar.MONTH));
		dayWheel = addWheel(new String[0], 0);
		// Fills the day wheel before its current item is set.
		onMonthChanged();
		// Day d sits at index d - 1.
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	private WheelView addWheel(String[] items, int current) {
		WheelView wheel = new WheelView(getContext(), null);
		wheel.setViewAdapter(new ArrayWheelAdapter(getContext(), items));
		wheel.setCurrentItem(current);
		wheel.addChangingListener(new DatePickerScrollListener(this));
		addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	void onYearChanged() {
		// A new year can change February's length.
		onMonthChanged();
	}

	/** Rebuilds the day wheel for the picked month, keeping the day where the month allows. */
	void onMonthChanged() {
		// Reads from calendar, so calendar must already hold the picked year and month.
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayItems = new String[days];
		for (int i = 0; i < days; i++) {
			dayItems[i] = String.valueOf(i + 1);
		}
		// Day 31 picked, then a 30-day month: the wheel moves to 30.
		int day = Math.min(calendar.get(Calendar.DAY_OF_MONTH), days);
		dayWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), dayItems));
		dayWheel.setCurrentItem(day - 1);
	}
}
