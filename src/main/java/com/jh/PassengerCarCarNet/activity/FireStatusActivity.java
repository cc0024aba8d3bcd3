/*
 * Lists fire status entries for the current car plate in a pull-to-refresh list, asking for 20 per
 * request. pageIndex starts at -1, and every request asks for page pageIndex + 1. onRefresh clears
 * the list and resets the index before asking for page 0, and onLoadMore asks for the following
 * page. On creation the stored refresh record is stamped with the current time and the unread
 * summary's status is set to 0; both are saved back before the first request.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

import app.adapter.AlarmListAdapter;
import app.response.CarApi;
import app.response.GetFireStatusResponseHandler;
import app.util.AppPrefs;

public class FireStatusActivity extends BaseActivity implements View.OnClickListener, com.jingchen.pulltorefresh.pullableview.OnRefreshListener {

	/** 下拉刷新布局 */
	PullToRefreshLayout refreshLayout;
	/** 列表布局 */
	ListView listView;
	/** 分页管理参数 */
	int pageIndex = -1;
	/** 账号 */
	String accountId;
	/** 火警模型列表 */
	ArrayList statusItems = new ArrayList<>();
	/** 列表适配器 */
	AlarmListAdapter statusAdapter;
	/** 异步处理类 */
	private Handler listHandler = new Handler(new FireStatusHandler(this));
	/** 状态刷新记录 */
	TimeStats statusRecord;
	/** 消息统计信息 */
	StatusCodes statusConfig;

	/**
	 * 初始化UI元素
	 */
	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_firestatus);
		// This activity receives both the pull-down refresh and the pull-up load-more callbacks.
		refreshLayout.setOnRefreshListener(this);
		findViewById(R.id.iv_firestatus_back).setOnClickListener(this);
		//设置标题
		((TextView) findViewById(R.id.tv_firestatus_title)).setText(R.string.str_fire_status);
		//设置列表布局
		listView = (ListView) findViewById(R.id.list_firestatus);
		//设置列表适配器
		statusAdapter = new AlarmListAdapter(this,statusItems);
		//设置适配器
		listView.setAdapter(statusAdapter);
	}

	/**
	 * 获取指定页号和请求数量的火警信息
	 * 
	 * @param position
	 * @param count
	 */
	private void requestStatusPage(int position, int count) {
		// Page and count travel as strings, e.g. the first call sends "0" and "20"; the reply goes
		// to listHandler.
		CarApi.getInstance().queryFireStatus(accountId, String.valueOf(position), String.valueOf(count), new GetFireStatusResponseHandler(listHandler));
	}

	/**
	 * 异步下拉刷新回调方法
	 * 
	 * @param pullToRefreshLayout
	 */
	@Override
	public void onRefresh(
			final PullToRefreshLayout pullToRefreshLayout) {
		//清除火警数据
		statusItems.clear();
		//刷新列表
		statusAdapter.notifyDataSetChanged();
		//重置分页编号
		pageIndex = -1;
		//查询第一页
		requestStatusPage(pageIndex + 1, 20);
	}

	/**
	 * 分页查询
	 * 
	 * @param pullToRefreshLayout
	 */
	@Override
	public void onLoadMore(
			final PullToRefreshLayout pullToRefreshLayout) {
		// This class changes pageIndex only in onRefresh, so the page requested here is pageIndex
		// + 1 as it stands, e.g. 0 while it is still -1.
		requestStatusPage(pageIndex+1, 20);
	}

	/**
	 * UI元素事件响应(实现OnClickListener接口后的回调方法)
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_firestatus_back:
			finish();
		break;
		}
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取用户号
		accountId = PassengerCarApplication.getInstance().getCurrentCarPlate();
		setContentView(R.layout.activity_statuslist);

		initViews();
		//读取刷新时间记录
		statusRecord = AppPrefs.getInstance(this).getRefreshTimes();
		//设置刷新状态时间
		statusRecord.totalTime = System.currentTimeMillis();
		//读取未读消息统计
		statusConfig = AppPrefs.getInstance(this).getUnreadSummary();
		statusConfig.setStatus(0);
		// Both records are written back to AppPrefs right after they change.
		AppPrefs.getInstance(this).saveRefreshTimes(statusRecord);
		AppPrefs.getInstance(this).saveUnreadSummary(statusConfig);
		//查询NO.1页
		requestStatusPage(pageIndex+1, 20);
	}
}
