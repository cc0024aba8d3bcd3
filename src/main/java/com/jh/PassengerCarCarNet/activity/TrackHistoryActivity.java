/*
 * Lists one car's trips for a single day. onCreate sets the window to local midnight through 24
 * hours later, queries it, then builds the views and shows the date. The previous and next buttons
 * slide the window by a day, with the next button stopping at today, and pull-to-refresh repeats
 * the current query. Replies reach queryHandler, and the rows live in tracks, the list shared with
 * GeocodeAdapter. Tapping a row opens the detail screen with that trip's fields.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.OnRefreshListener;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TrackHistoryParser;
import com.jh.PassengerCarCarNet.view.DatePickerPopup;
import app.adapter.GeocodeAdapter;
import app.response.CarApi;
import app.response.TrackHistoryResponseHandler;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史行程列表
 */
public class TrackHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshListener {

	PullToRefreshLayout refreshLayout;
	RelativeLayout emptyLayout;

	/**
	 * Midnight of the day the screen opened; the next-day button compares startTime with it so
	 * stepping forward stops at today.
	 */
	private long todayStart;
	long startTime;// 开始时间
	/**
	 * The window is 86400000 ms, one day, wide; the day buttons move both ends together.
	 */
	long endTime;// 结束时间
	private String carInfo;// 车辆信息

	ListView historyList;// 列表
	private TextView dateView;// 时间文本

	private View anchorView;// 顶部显示时间的父View

	Dialog alertDialog;
	GeocodeAdapter historyAdapter;
	/**
	 * Shared with GeocodeAdapter; onItemClick casts each element to TrackHistoryParser, so it must
	 * hold only those.
	 */
	List tracks = new ArrayList();

	private Handler queryHandler = new Handler(new TrackHistoryHandler(this));
	Handler resultHandler = new Handler(new TrackHistoryDataHandler(this));
	/**
	 * Receives the date chosen in DatePickerPopup.
	 */
	private TrackHistoryTimeListener popupListener = new TrackHistoryTimeListener(this);

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("历史行程");

		dateView = (TextView) findViewById(R.id.trajectory_network_date_display_operating_routesa_tv);
		dateView.setOnClickListener(this);

		historyList = (ListView) findViewById(R.id.select_destination_lv_all_objects);
		emptyLayout = (RelativeLayout) findViewById(R.id.icon_inquiry_no_searchindicates_that_the_display_rl);

		anchorView = findViewById(R.id.rl_time_header);
		findViewById(R.id.trajectory_network_forward_button_operating_routesa_ib).setOnClickListener(this);
		findViewById(R.id.trajectory_network_next_button_operating_routesa_ib).setOnClickListener(this);

		findViewById(R.id.btn_headview_left).setOnClickListener(this);
		findViewById(R.id.ib_mileage).setOnClickListener(this);

		historyAdapter = new GeocodeAdapter(this, tracks);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);
	}

	// 查询行程
	void queryTracks(long timestamp1, long timestamp2) {
		Logger.debug("zhangsan", "startTime=" + timestamp1 + ",endTime=" + timestamp2);
		CarApi.getInstance()
				.queryDistance(carInfo, timestamp1, timestamp2, new TrackHistoryResponseHandler(queryHandler));
	}

	/**
	 * Dismisses and drops any earlier alert first, so at most one alert from here is shown.
	 */
	private void showAlert(String title, int msg) {
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		alertDialog = dialogFactory.createSingleButtonDialog(this, title, msg, "确认",
				new TrackHistoryDismissListener(this));
		MisarelViewHelper.show(alertDialog);
	}

	/**
	 * Shows only the day of startTime, in yyyy-MM-dd form.
	 */
	final void updateDateView() {
		String display = CommonUtils.formatDate(new Date(startTime), "yyyy-MM-dd");
		dateView.setText(display);
	}

	// 弹出选择时间
	private void showPopup() {
		DatePickerPopup popup = new DatePickerPopup(this);
		popup.setListener(popupListener);
		popup.showAtLocation(anchorView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	// 下拉刷新
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Re-runs the query for the current window without changing it.
		queryTracks(startTime, endTime);
	}

	// 上拉加载
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trajectory_network_forward_button_operating_routesa_ib:
			// 返回前一天
			startTime -= 86400000L;
			endTime -= 86400000L;
			updateDateView();
			queryTracks(startTime, endTime);
			break;
		case R.id.trajectory_network_date_display_operating_routesa_tv:
			// 显示筛选日期
			showPopup();
			break;
		case R.id.trajectory_network_next_button_operating_routesa_ib:
			// 前往下一天
			if (startTime != todayStart) {
				startTime += 86400000L;
				endTime += 86400000L;
				updateDateView();
				queryTracks(startTime, endTime);
			}
			break;
		case R.id.btn_headview_left:
			finish();
			break;
		case R.id.ib_mileage:
			// 显示提示
			showAlert("提示", R.string.tracks_distance_desc);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voyage_trajectory_history);
		// No null check on the intent; without the extra, carInfo is null, and the same value is
		// later passed on as "vin".
		carInfo = getIntent().getStringExtra("carinfo");
		Date date = new Date();
		// These setters use the device's local time zone and leave milliseconds untouched, so a
		// start at 15:42:10.345 becomes 00:00:00.345.
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
		startTime = date.getTime();// 开始时间
		todayStart = date.getTime();
		endTime = startTime + 86400000L;// 结束时间
		// Sent before initViews because the request does not touch the views; updateDateView needs
		// dateView, so it must follow initViews.
		queryTracks(startTime, endTime);
		initViews();
		updateDateView();
	}

	// 点击后进入行程详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes tracks directly, and every extra comes from that same element.
		Intent intent = new Intent(TrackHistoryActivity.this, TrackHistoryDetailActivity.class);
		intent.putExtra("vin", carInfo);
		intent.putExtra("startTime", ((TrackHistoryParser) tracks.get(position)).getStartTime());
		intent.putExtra("endTime", ((TrackHistoryParser) tracks.get(position)).getEndTime());
		intent.putExtra("fuel", ((TrackHistoryParser) tracks.get(position)).getFuel());
		intent.putExtra("range", ((TrackHistoryParser) tracks.get(position)).getRange());
		intent.putExtra("avgFuel", ((TrackHistoryParser) tracks.get(position)).getAvgFuel());
		intent.putExtra("startLat", ((TrackHistoryParser) tracks.get(position)).getStartLatitude());
		intent.putExtra("startLon", ((TrackHistoryParser) tracks.get(position)).getStartLongitude());
		intent.putExtra("endLat", ((TrackHistoryParser) tracks.get(position)).getEndLatitude());
		intent.putExtra("endLon", ((TrackHistoryParser) tracks.get(position)).getEndLongitude());
		startActivity(intent);
	}
}
