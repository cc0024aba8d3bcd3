/*
 * Lists activity items for the logged-in account in a pull-to-refresh list backed by
 * PhotoListAdapter over the items list. On creation it stamps the stored refresh record with the
 * current time and resets the unread summary's type code to 0, saves both to AppPrefs, and then
 * requests the first page of 20. Server responses go to a Handler built around ActivitiesHandler,
 * which receives this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.PhotoListAdapter;
import app.response.CarApi;
import app.response.GetActivitiesResponseHandler;
import app.util.AppPrefs;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.DeviceInfo;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class ActivitiesActivity extends BaseActivity implements View.OnClickListener,
		com.jingchen.pulltorefresh.pullableview.OnRefreshListener{
	/**
	 * Index of the last loaded page; -1 means none yet, so the first request asks for page 0.
	 */
	int pageIndex=-1;
	ArrayList<DeviceInfo> items = new ArrayList<DeviceInfo>();
	PullToRefreshLayout refreshLayout;
	TimeStats lastRecord;
	StatusCodes statistics;
	String accountId;
	ListView listView;
	PhotoListAdapter adapter;
	private Handler handler = new Handler(new ActivitiesHandler(this));
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLoginUser must not be null here, and its imageUrl is used as the account id for every
		// request.
		accountId=PassengerCarApplication.getInstance().getLoginUser().imageUrl;
		setContentView(R.layout.activity_activities);
		initViews();
		lastRecord=AppPrefs.getInstance(this).getRefreshTimes();
		// startTime is overwritten before saving, so the stored record marks the start of this
		// visit.
		lastRecord.startTime=System.currentTimeMillis();
		statistics=AppPrefs.getInstance(this).getUnreadSummary();
		statistics.setTypeCode(0);
		AppPrefs.getInstance(this).saveRefreshTimes(lastRecord);
		AppPrefs.getInstance(this).saveUnreadSummary(statistics);
		// pageIndex is not changed here, so the page requested depends only on its current value.
		requestActivities(pageIndex+1,20);
	}

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.activities_layout);
		refreshLayout.setOnRefreshListener(this);
		findViewById(R.id.activities_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.activities_title);
		title.setText(R.string.activities_title);
		listView=(ListView) findViewById(R.id.listView);
		adapter=new PhotoListAdapter(ActivitiesActivity.this, items);
		listView.setAdapter(adapter);
	}
	/**
	 * Page number and page size are sent to CarApi as strings.
	 */
	private void requestActivities(int page,int pagesize){
		CarApi.getInstance().queryActivities(accountId,String.valueOf(page),
				String.valueOf(pagesize),
				new GetActivitiesResponseHandler(handler));
	}
	// Requests the next page of activities.
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Uses the same pageIndex+1 formula as onCreate, so which page is fetched depends on
		// pageIndex having been updated since then.
		requestActivities(pageIndex+1,20);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activities_back:
			ActivitiesActivity.this.finish();
			break;
		default:
			break;
		}
	}
}
