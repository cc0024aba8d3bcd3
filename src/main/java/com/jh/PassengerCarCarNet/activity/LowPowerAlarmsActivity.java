/*
 * Shows the current vehicle's alarm history in a pull-to-refresh list, 20 items per request. On
 * open it stamps the refresh end time and zeroes the unread count in preferences, then asks for
 * the first page. Responses arrive on a Handler built around LowPowerAlarmsHandler. Refresh
 * empties the list and starts again from 0; load-more asks for the index after pageIndex.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.OnRefreshListener;

import app.adapter.ParkingRecordAdapter;
import app.response.CarApi;
import app.response.GetLowpowerAlarmsResponseHandler;
import app.util.AppPrefs;

import java.util.ArrayList;

/**
 * 低电
 */
public class LowPowerAlarmsActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener {

	ListView alarmList;
	PullToRefreshLayout refreshLayout;
	ParkingRecordAdapter alarmAdapter;
	String vehicleId;
	/**
	 * -1 means nothing is loaded yet; each request sends pageIndex + 1, so the first one sends 0.
	 */
	int pageIndex = -1;
	ArrayList alarmItems = new ArrayList();
	StatusCodes statusCodes;
	TimeStats timeStats;
	private Handler responseHandler = new Handler(new LowPowerAlarmsHandler(
			this));

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		findViewById(R.id.low_power_back).setOnClickListener(this);
		alarmList = (ListView) findViewById(R.id.alarm_list);
		alarmAdapter = new ParkingRecordAdapter(this, alarmItems);
		alarmList.setAdapter(alarmAdapter);
	}

	private void requestAlarms(int start, int count) {
		CarApi.getInstance().queryAlarmHistory(vehicleId,
				"4", String.valueOf(start),
				String.valueOf(count),
				new GetLowpowerAlarmsResponseHandler(responseHandler));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Rows are cleared and the adapter notified before the request, so stale items disappear
		// at once.
		alarmItems.clear();
		alarmAdapter.notifyDataSetChanged();
		pageIndex = -1;

		requestAlarms(pageIndex + 1, 20);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		requestAlarms(pageIndex + 1, 20);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vehicleId = PassengerCarApplication.getInstance()
				.getCurrentCarPlate();
		setContentView(R.layout.activity_alarms);
		initViews();
		// Opening the screen counts as reading the alarms: the end time becomes now and the unread
		// count becomes 0, and both are saved.
		timeStats = AppPrefs.getInstance(this).getRefreshTimes();
		timeStats.endTime = System.currentTimeMillis();
		statusCodes = AppPrefs.getInstance(this).getUnreadSummary();
		statusCodes.setCount(0);
		AppPrefs.getInstance(this).saveRefreshTimes(timeStats);
		AppPrefs.getInstance(this).saveUnreadSummary(statusCodes);
		requestAlarms(pageIndex + 1, 20);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.low_power_back:
			finish();
			break;
		}
	}

}
