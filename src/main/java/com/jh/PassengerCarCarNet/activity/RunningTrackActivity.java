/*
 * Shows a map screen for one trip: its date, start and end times and addresses, plus a hidden
 * year/month/day wheel picker that opens when the date panel is tapped. onCreate sets the layout
 * and calls initViews, which binds the map, fills the trip texts and finally calls initPickers to
 * build the wheels from the current* fields. The map view must get the activity's create, resume,
 * pause and destroy calls, so each lifecycle override forwards them after its super call.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.Calendar;

import wheel.NumericWheelAdapter;

public class RunningTrackActivity extends BaseActivity implements
		View.OnClickListener {
	private MapView mapView;
	private AMap map;

	private View pickerView;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private TextView pickerTitleText;

	private TextView dateText;
	private TextView startTimeText;
	private TextView startAddressText;
	private TextView endTimeText;
	private TextView endAddressText;

	/**
	 * Starting values for the picker; year and month decide how many days the day wheel first
	 * offers.
	 */
	private int currentYear = 1996;

	/**
	 * Zero-based like Calendar.MONTH; initPickers adds one before calling daysInMonth, which
	 * expects 1..12.
	 */
	private int currentMonth = 0;

	private int currentDay = 1;

	private void initPickers() {
		pickerView = findViewById(R.id.picker);
		pickerTitleText = (TextView) findViewById(R.id.pickerTitle);
		findViewById(R.id.cancelPickerButton).setOnClickListener(this);
		findViewById(R.id.choosePickerButton).setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		int startYear = 1950;
		// The year wheel runs from 1950 to the device clock's year inclusive, so a clock year of Y
		// gives Y - 1949 entries.
		int endYear = calendar.get(Calendar.YEAR);

		int year = currentYear;

		// months are stored zero-based
		int month = currentMonth + 1;

		int day = currentDay;

		yearWheel = (WheelView) pickerView.findViewById(R.id.year);
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this,
				startYear, endYear);
		yearAdapter.setLabel("年");
		yearWheel.setViewAdapter(yearAdapter);
		// Cyclic wheels wrap from the last value back to the first when scrolled.
		yearWheel.setCyclic(true);

		monthWheel = (WheelView) pickerView.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12,
				"%02d");
		monthAdapter.setLabel("月");
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);

		dayWheel = (WheelView) pickerView.findViewById(R.id.day);
		// With the defaults, year 1996 and month 1 give a day wheel of 1..31.
		updateDayWheel(year, month);
		dayWheel.setCyclic(true);
	}

	/**
	 * Replaces the day wheel's adapter with one running 1..daysInMonth(year, month), shown as two
	 * digits; dayWheel must already be looked up before this runs.
	 */
	private void updateDayWheel(int year, int month) {
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1,
				daysInMonth(year, month), "%02d");
		dayAdapter.setLabel("日");
		dayWheel.setViewAdapter(dayAdapter);
	}

	private void initViews(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.title)).setText(R.string.runningTrack);
		findViewById(R.id.back).setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.map);

		// The map view needs onCreate with the saved state before getMap is called on it.
		mapView.onCreate(savedInstanceState);

		if (mapView != null) {
			map = mapView.getMap();
		}

		dateText = (TextView) findViewById(R.id.date);
		dateText.setText("2016-1-13");
		findViewById(R.id.datePanel).setOnClickListener(this);

		startTimeText = (TextView) findViewById(R.id.startTimeText);
		startTimeText.setText("17:25");

		startAddressText = (TextView) findViewById(R.id.startAddress);
		startAddressText.setText("高新区天府四街");

		endTimeText = (TextView) findViewById(R.id.endTimeText);
		endTimeText.setText("18:00");

		endAddressText = (TextView) findViewById(R.id.endAddress);
		endAddressText.setText("高新西区IT大道");

		// The pickers are built last, once the content view and the other widgets are bound.
		initPickers();
	}

	/**
	 * Expects month 1..12 and treats every year divisible by 4 as a leap year, so 1996 gives
	 * February 29 days and 1997 gives 28; any other month value falls through to 30.
	 */
	private int daysInMonth(int year, int month) {
		boolean leapYear = year % 4 == 0 ? true : false;

		switch (month) {
		case 2:
			return leapYear ? 29 : 28;
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		}
		return 30;
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen, the date panel shows the picker, and either picker button hides
		// it again.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.datePanel:
			pickerView.setVisibility(View.VISIBLE);
			break;
		case R.id.cancelPickerButton:
			pickerView.setVisibility(View.GONE);
			break;
		case R.id.choosePickerButton:
			pickerView.setVisibility(View.GONE);

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_running_track);
		initViews(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Forwarded after super so the map view is destroyed along with the activity.
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mapView != null) {
			mapView.onResume();
		}
	}

}
