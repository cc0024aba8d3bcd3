package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TimeSpeedSample;
import com.jh.PassengerCarCarNet.entity.TrackHistoryParser;
import com.jh.PassengerCarCarNet.entity.TrackSummary;
import com.jh.PassengerCarCarNet.view.LineGraphicView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.response.CarApi;
import app.response.TrackHistoryResponseHandler;
import app.util.CommonUtils;
import callback.CheckListener;

/**
 * Driving and fuel statistics of the current car over the last 7 or 30 days, from its trips:
 * total mileage, fuel used and its average per 100 km, average and top trip speed, and a curve of
 * each trip's average speed over the period.
 */
public class FuelConsumptionStaisticsActivity extends BaseActivity implements View.OnClickListener, CheckListener {
	private String vin;
	/**
	 * The period is 7 or 30 days, chosen in the period popup.
	 */
	private int days = 7;
	long startTime;
	private long endTime;
	TrackSummary stats;

	ImageView backImage;
	private TextView periodView;
	private TextView mileageView;
	private TextView fuelView;
	private TextView speedView;
	private TextView pointView;
	private View emptyView;
	private LineGraphicView chart;
	private PopupWindow periodPopup;

	private final Handler handler = new Handler(new FuelConsumptionHandler(this));

	/** Trips of the period, summed up and passed on to FuelConsumptionHandler. */
	private final Handler tripHandler = new Handler(msg -> {
		// A 200 with trips is summed up, and 400 or 500 are passed on unchanged. Anything else,
		// including a 200 with an empty list, is treated as no trips.
		if (msg.what == 200 && !((List) msg.obj).isEmpty()) {
			handler.obtainMessage(200, summarize((List) msg.obj)).sendToTarget();
		} else if (msg.what == 400 || msg.what == 500) {
			handler.obtainMessage(msg.what, msg.obj).sendToTarget();
		} else {
			// No trips in the period.
			updateSummary();
			refreshChart();
		}
		return true;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuel_consumption_statistics);
		vin = PassengerCarApplication.getInstance().getCurrentCarPlate();

		findViewById(R.id.back).setOnClickListener(this);
		periodView = (TextView) findViewById(R.id.tv_fuel_period);
		periodView.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.iv_fuel_period);
		backImage.setImageResource(R.drawable.car_back);
		backImage.setOnClickListener(this);
		mileageView = (TextView) findViewById(R.id.tv_fuel_mileage);
		fuelView = (TextView) findViewById(R.id.tv_fuel_consumption);
		speedView = (TextView) findViewById(R.id.tv_fuel_speed);
		pointView = (TextView) findViewById(R.id.tv_fuel_point);
		emptyView = findViewById(R.id.tv_fuel_empty);
		emptyView.setOnClickListener(new FuelConsumptionConfirmListener(this));
		chart = (LineGraphicView) findViewById(R.id.fuel_chart);
		chart.setUnit("km/h");
		chart.setListener(this);
		load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_fuel_period:
			case R.id.iv_fuel_period:
				showPeriodPopup();
				break;
		}
	}

	/** Asks for the trips from the start of the day days-1 ago until now. */
	private void load() {
		// Clearing stats here keeps the summary and chart from showing the previous period while
		// loading.
		stats = null;
		Calendar calendar = Calendar.getInstance();
		endTime = calendar.getTimeInMillis();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// For 7 days on the 10th, the start is the 4th at 00:00: seven calendar days including
		// today.
		calendar.add(Calendar.DAY_OF_MONTH, 1 - days);
		startTime = calendar.getTimeInMillis();
		periodView.setText(getString(R.string.fuel_period, days));
		// The new period's axis is drawn at once, with no samples, while the trips load.
		refreshChart();

		dismissProgress();
		progressDialog = DialogHelper.createLoadingDialog(this, getString(R.string.common_refreshing_prompt));
		MisarelViewHelper.show(progressDialog);
		CarApi.getInstance().queryDistance(vin, startTime, endTime, new TrackHistoryResponseHandler(tripHandler));
	}

	/**
	 * Per trip one sample at its start with its average speed (newest first, the order the chart
	 * expects), the trips themselves as segments, and the totals.
	 */
	private static TrackSummary summarize(List trips) {
		TrackSummary summary = new TrackSummary();
		List<TimeSpeedSample> samples = new ArrayList<TimeSpeedSample>();
		double hours = 0;
		for (Object item : trips) {
			TrackHistoryParser trip = (TrackHistoryParser) item;
			// Milliseconds become hours, so 5400000 ms is 1.5 h.
			double tripHours = (trip.getEndTime() - trip.getStartTime()) / 3600000d;
			TimeSpeedSample sample = new TimeSpeedSample();
			sample.time = (long) trip.getStartTime();
			// A trip with zero or negative duration gets speed 0 instead of a division by zero.
			// For example, 30 over 1.5 h gives 20.
			sample.speed = tripHours > 0 ? trip.getRange() / tripHours : 0;
			samples.add(sample);
			summary.totalMileage += trip.getRange();
			summary.maxSpeed = Math.max(summary.maxSpeed, sample.speed);
			// Negative durations add no time to the period's total.
			hours += Math.max(tripHours, 0);
		}
		// Samples are sorted newest start first, whatever order the trips came in.
		Collections.sort(samples, (a, b) -> Long.compare(b.time, a.time));
		// This is total distance over total driving time, not the mean of trip speeds. For
		// example, 10 in 0.5 h and 90 in 1.5 h give 100 / 2 = 50.
		summary.averageSpeed = hours > 0 ? summary.totalMileage / hours : 0;
		summary.events = samples;
		summary.segments = trips;
		return summary;
	}

	/** Shows the totals, or "--" and the no-data line without trips; ends the loading state. */
	final void updateSummary() {
		dismissProgress();
		pointView.setText("");
		// Without samples, the totals show "--" and the no-data line becomes visible.
		boolean hasTrips = stats != null && stats.events != null && !stats.events.isEmpty();
		emptyView.setVisibility(hasTrips ? View.GONE : View.VISIBLE);
		if (!hasTrips) {
			mileageView.setText(getString(R.string.fuel_mileage, "--"));
			fuelView.setText(getString(R.string.fuel_consumption, "--", "--"));
			speedView.setText(getString(R.string.fuel_speed, "--", "--"));
			return;
		}
		double fuel = 0;
		// Fuel is summed from the trips here, because TrackSummary holds no fuel total.
		for (Object trip : stats.segments) {
			fuel += ((TrackHistoryParser) trip).getFuel();
		}
		mileageView.setText(getString(R.string.fuel_mileage, format(stats.totalMileage)));
		fuelView.setText(getString(R.string.fuel_consumption, format(fuel),
				stats.totalMileage > 0 ? format(fuel * 100 / stats.totalMileage) : "--"));
		speedView.setText(getString(R.string.fuel_speed, format(stats.averageSpeed), format(stats.maxSpeed)));
	}

	/** Draws the period's axis (first, middle and last day) and the samples, if any. */
	final void refreshChart() {
		String pattern = "MM-dd";
		// The middle label is the date at the midpoint of startTime and endTime.
		List<String> labels = Arrays.asList(CommonUtils.formatDate(new Date(startTime), pattern),
				CommonUtils.formatDate(new Date((startTime + endTime) / 2), pattern),
				CommonUtils.formatDate(new Date(endTime), pattern));
		// Default scale 0-150 km/h; the chart widens it to the data.
		chart.setRowLabels(new ArrayList<Integer>(Arrays.asList(150, 120, 90, 60, 30, 0)));
		chart.setAxis(labels, days, startTime, endTime);
		chart.setDatas(stats == null ? null : stats.events);
		chart.setHighlightIndex(-1);
		chart.invalidate();
	}

	/** The finger on the chart: marks that trip and shows its start and speed (-1: none). */
	@Override
	public void onPointSelected(int index) {
		// An index outside the samples, such as -1, clears the mark and the point line.
		if (stats == null || stats.events == null || index < 0 || index >= stats.events.size()) {
			index = -1;
			pointView.setText("");
		} else {
			// The chart holds the samples in reverse order.
			TimeSpeedSample sample = (TimeSpeedSample) stats.events.get(stats.events.size() - 1 - index);
			pointView.setText(getString(R.string.fuel_point,
					CommonUtils.formatDate(new Date(sample.time), "MM-dd HH:mm"), format(sample.speed)));
		}
		chart.setHighlightIndex(index);
		chart.invalidate();
	}

	/** The period choice under the title; backImage shows it is open until it closes. */
	private void showPeriodPopup() {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(getResources().getColor(R.color.white));
		// The popup is focusable, so a touch outside closes it and runs the dismiss listener.
		periodPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (final int choice : new int[] {7, 30}) {
			TextView item = new TextView(this);
			item.setText(getString(R.string.fuel_period, choice));
			item.setPadding(40, 20, 40, 20);
			item.setOnClickListener(v -> {
				periodPopup.dismiss();
				// The new period is set before load(), which reads days for both the range and the
				// label.
				days = choice;
				load();
			});
			list.addView(item);
		}
		periodPopup.setOnDismissListener(new FuelConsumptionPopupDismissListener(this));
		// The up arrow shows while the popup is open.
		backImage.setImageResource(R.drawable.arrow_up);
		periodPopup.showAsDropDown(backImage);
	}

	private static String format(double value) {
		// The value is given one decimal in the default locale, so 12.34 becomes "12.3".
		return String.format("%.1f", value);
	}
}
