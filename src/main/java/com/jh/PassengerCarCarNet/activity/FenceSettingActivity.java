/*
 * Shows the current car's electronic fences and opens the editor to add one. Every onResume calls
 * loadFences, which shows a wait dialog that back and outside touches can't cancel. loadFences
 * then requests all fences for the car plate, with the reply on loadHandler, and posts loadTimeout
 * to the same handler 60 × 1000 = 60000 ms later.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.WrapContentListView;

import java.util.List;

import app.adapter.RemoteControlAdapter;
import app.response.CarApi;
import app.response.GetPartsListResponseHandler;
import app.util.DialogFactory;

public class FenceSettingActivity extends BaseActivity implements View.OnClickListener{

	/**定义围栏设定列表*/
	WrapContentListView fenceListView;
	/**添加按钮*/
	Button addButton;
	/**设定列表*/
	List fences;
	/**重试提示框*/
	Dialog loadingDialog;
	/**定义适配器*/
	RemoteControlAdapter fenceAdapter;
	/** 围栏读取结果处理 */
	Handler loadHandler = new Handler(new FenceSettingListHandler(this));
	//超时处理
	Runnable loadTimeout = new FenceSettingTimeoutTask(this);

	/**
	 * 初始化UI元素
	 */
	private void initViews() {
		findViewById(R.id.iv_customerservice_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_customerservice_title)).setText("电子围栏");

		addButton = (Button)findViewById(R.id.btn_fencesetting_add);
		addButton.setOnClickListener(this);

		fenceListView = (WrapContentListView)findViewById(R.id.list_fencesetting);
		// The adapter is created empty; fences is not passed to it here.
		fenceAdapter = new RemoteControlAdapter(this);

		fenceListView.setAdapter(fenceAdapter);
	}

	/**
	 * 打开等待对话框
	 * 
	 * @param value
	 */
	private void showLoadingDialog(String value) {
		// Shown before each load; in this class only dismissLoadingDialog closes it.
		waitDialog = DialogHelper.createLoadingDialog(this, value);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
		MisarelViewHelper.show(waitDialog);
	}
	
	/**
	 * 读取电子围栏设定
	 */
	final void loadFences() {
		showLoadingDialog("正在读取电子围栏");
		CarApi.getInstance().getFenceSettingAll(PassengerCarApplication.getInstance().getCurrentCarPlate(), new GetPartsListResponseHandler(loadHandler));
		//超时侦测
		loadHandler.postDelayed(loadTimeout, 60 * 1000);
	}

	/**
	 * 显示错误提示框
	 * 
	 * @param message
	 */
	final void showRetryDialog(String message) {
		DialogFactory factory = new DialogFactory();
		// Each call builds a new dialog into loadingDialog; its single button is handled by
		// FenceSettingDismissListener.
		loadingDialog = factory.createHtmlSingleButtonDialog(FenceSettingActivity.this, message, "重试", new FenceSettingDismissListener(this));
		MisarelViewHelper.show(loadingDialog);
	}

	/**
	 * 关闭等待对话框
	 */
	final void dismissLoadingDialog() {
		// waitDialog is nulled after dismissing, so a second call does nothing.
		if (waitDialog != null) {
			if (waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			waitDialog = null;
		}
	}

	/**
	 * UI元素事件响应(实现OnClickListener接口后的回调方法)
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Back finishes the page; a tap on add while 4 or more fences are loaded does nothing and
		// shows no message.
		switch (v.getId()) {
		//页面关闭
		case R.id.iv_customerservice_back:
			this.finish();
		break;
		//添加按钮
		case R.id.btn_fencesetting_add:
			//判断电子围栏是否已达4个
			if(fences == null || fences.size() < 4) {
				//跳转到添加页面
				Intent intent = new Intent(FenceSettingActivity.this,FencSettingDetailActivity.class);
				startActivity(intent);
			}
		break;
		}
	}

	/**
	 * 监听onCreate
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fencesetting);
	
		initViews();

	}

	/**
	 * 监听onResume
	 * */
	@Override
	protected void onResume() {
		// Loading here refreshes the list on first show and again after returning from the detail
		// page.
		super.onResume();
		//刷新列表
		loadFences();
	}
}
