/*
 * Settings screen for the current car: one switch sends device parameters, two switches turn push
 * subscriptions on and off, and a row opens WifiActivity. onCreate loads the parameter config and
 * the subscription status for the current car plate. Replies arrive on Handlers whose callback
 * classes are built with this activity. Sending parameters posts a one-minute timeout and shows a
 * wait dialog that cannot be cancelled. onDestroy removes the timeout, replaces the poll timer and
 * unregisters the receiver that onCreate registered.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import app.response.CarApi;
import app.response.GetTboxParamsResponseHandler;
import app.response.ModifyParamsResponseHandler;
import app.response.WarnPushStatusResponseHandler;
import app.util.Logger;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.AlarmStatus;
import com.jh.PassengerCarCarNet.entity.TboxStatus;
import com.jh.PassengerCarCarNet.entity.UserInfo;
import com.jh.PassengerCarCarNet.view.SwitchStateListener;
import com.jh.PassengerCarCarNet.view.SwitchView;

import java.util.Timer;
import java.util.TimerTask;

public class OtherSettingsActivity extends BaseActivity implements
		OnClickListener,SwitchStateListener{
	/**
	 * Parameter values last loaded for the car. sendSettingCommands reuses its 0010 and 0011 codes
	 * and falls back to fixed defaults while it is null.
	 */
	TboxStatus activitySetting = null;
	SwitchView txSwitch;
	SwitchView stadisSwitch;
	SwitchView ingSwitch;
	private final String TAG = "OtherSettingsActivity";
	/**
	 * A java.util.Timer cannot be scheduled again once cancelled, so resetPollTimer replaces both
	 * timer and task instead of reusing them.
	 */
	Timer timer = new Timer();
	TimerTask task = new StatusPollTask(this);
	String userPhone;
	String inputText;
	// 待查询结果的指令 uuid
	String pendingMessage;
	// 重传次数
	int retryCount = 0;
    /**
     * Also passed to ModifyParamsResponseHandler for the parameter reply. timeoutTask is posted on
     * it with a one-minute delay, and onDestroy removes it.
     */
    Handler timeoutHandler = new Handler(new WifiSettingHandler(this));
	// 指令超时处理
	Runnable timeoutTask = new TimeoutRunnable(this);
	boolean cmd = false;
	Dialog passwordDialog;

	/**
	 * All three switches start opened before any server data arrives; updateView later sets the
	 * stadis and ing switches from the status reply. Taps go to onClick and state changes go to
	 * onOpened/onClosed.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.title_name)).setText("其他设置");
		findViewById(R.id.title_btn_left).setOnClickListener(this);
		findViewById(R.id.otherset_wifi).setOnClickListener(this);

		txSwitch = (SwitchView) findViewById(R.id.otherset_tx_swith);
		txSwitch.setOnClickListener(this);
		txSwitch.setOpened(true);
		txSwitch.setOnStateChangedListener(this);

		stadisSwitch = (SwitchView) findViewById(R.id.otherset_stadis_switch);
		stadisSwitch.setOnClickListener(this);
		stadisSwitch.setOpened(true);
		stadisSwitch.setOnStateChangedListener(this);

		ingSwitch = (SwitchView) findViewById(R.id.otherset_ing_switch);
		ingSwitch.setOnClickListener(this);
		ingSwitch.setOpened(true);
		ingSwitch.setOnStateChangedListener(this);
	}

	/**
	 * onCreate passes -1 as id. The reply goes to HThandler (lowercase t), which is a different
	 * Handler from HTHandler, the one used for the parameter config.
	 */
	private void requestControlStatus(int id) {
		CarApi.getInstance().subscribePush(
				new WarnPushStatusResponseHandler(HThandler, id));
	}

	/**
	 * onClick uses id 2 for the stadis switch and id 1 for the ing switch, with "1" to turn the
	 * subscription on and "0" to turn it off; the reply also goes to HThandler.
	 */
	private void requestControl(int id, String value) {
		CarApi.getInstance().setSubscription(getApplicationContext(), id,
				value, new WarnPushStatusResponseHandler(HThandler, id));
	}

	/**
	 * A field equal to "1" opens its switch and any other value, null included, closes it.
	 * "1".equals avoids a NullPointerException when a getter returns null.
	 */
	void updateView(AlarmStatus warnStatus) {
		if ("1".equals(warnStatus.getCollision())) {
			stadisSwitch.setOpened(true);
		} else {
			stadisSwitch.setOpened(false);
		}
		if ("1".equals(warnStatus.getTrailCar())) {
			ingSwitch.setOpened(true);
		} else {
			ingSwitch.setOpened(false);
		}
	}

	/**
	 * 加载配置参数
	 */
	void loadConfig(String carNum) {
		// The reply goes to HTHandler (capital T) through GetTboxParamsResponseHandler.
		CarApi.getInstance().getParamsConfig(carNum,
				new GetTboxParamsResponseHandler(HTHandler));
	}

	/**
	 * The timeout is posted before the request starts, so it is already pending when any reply can
	 * arrive; 1000 * 60 = 60000 ms.
	 */
	private void sendCommands(String carNum, UserInfo[] userinfo) {
		// 1分钟没收到回复数据即为超时
        timeoutHandler.postDelayed(timeoutTask, 1000 * 60);
		CarApi.getInstance().modifyCarParams(this, carNum, userinfo,
				new ModifyParamsResponseHandler(timeoutHandler));
	}

	/**
	 * Builds three parameter entries: 0012 from txSwitch, and 0010/0011 from activitySetting. It
	 * sends them for the current car plate. Nothing is sent and no dialog appears when txSwitch is
	 * null or no car plate is selected.
	 */
	final void sendSettingCommands() {
		// 发送设置参数
		if (txSwitch != null) {
			UserInfo info = new UserInfo();
			info.setUserName("0012");
			// An opened switch maps to code "0" and a closed one to "1".
			if (txSwitch.isOpened()) {
				info.setUserCode("0");
			} else {
				info.setUserCode("1");
			}
			UserInfo info10 = new UserInfo();
			info10.setUserName("0010");
			UserInfo info11 = new UserInfo();
			info11.setUserName("0011");
			if (activitySetting != null) {
				info10.setUserCode(activitySetting.getParamCode0010());
				info11.setUserCode(activitySetting.getParamCode0011());
			} else {
				info10.setUserCode("S7-tbox");
				info11.setUserCode("11111111");
			}

			if (PassengerCarApplication.getInstance().getCurrentCarPlate() != null) {
				sendCommands(PassengerCarApplication.getInstance().getCurrentCarPlate(),
						new UserInfo[] { info, info10, info11 });
				// The wait dialog cannot be cancelled, so it stays until hideWaitDialog runs.
				showWaitDialog("指令已下发，请稍后…");
			}
		}
	}

	/**
	 * URL返回结果
	 */
	private Handler HTHandler = new Handler(new CarStatusCallback(this));
	
	private Handler HThandler = new CarStateHandler(this);

	Dialog dialog;

	/**
	 * Dismisses and drops any earlier confirmation dialog first, so only one is referenced at a
	 * time.
	 */
	void showConfirmDialog(String content) {
		if (dialog != null) {
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = null;
		}
		dialog = DialogHelper.createMessageDialog(this, content, "确认",
				new DismissDialogListener(this));
		MisarelViewHelper.show(dialog);
	}

	private void showWaitDialog(String message) {
		// A dialog is created only when none exists, so a second call while one is showing keeps
		// the first message.
		if (loadDialog == null) {
			loadDialog = DialogHelper.createLoadingDialog(this, message);
			loadDialog.setCanceledOnTouchOutside(false);
			loadDialog.setCancelable(false);
			MisarelViewHelper.show(loadDialog);
		}
	}

	/**
	 * loadDialog is nulled after dismissing, so the next showWaitDialog builds a fresh dialog.
	 */
	final void hideWaitDialog() {
		if (loadDialog != null) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
			loadDialog = null;
		}
	}

	final void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Cancels and purges the old timer, then installs a new Timer and a GuardedStatusPollTask and
	 * sets retryCount back to 0.
	 */
	final void resetPollTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		task = new GuardedStatusPollTask(this);
		retryCount = 0;
	}

	final void postToUiThread() {
		runOnUiThread(new RequestTask(this));
	}

	/**
	 * State changes only log a code: 4, 5 and 6 when closing the stadis, ing and tx switches, and
	 * 1, 2 and 3 in onOpened. No command is sent from these callbacks.
	 */
	@Override
	public void onClosed(SwitchView view) {
		if (view == stadisSwitch) {
			Logger.logError(TAG, "4");
		} else if (view == ingSwitch) {
			Logger.logError(TAG, "5");
		} else if (view == txSwitch) {
			Logger.logError(TAG, "6");
		}
	}

	@Override
	public void onOpened(SwitchView view) {
		if (view == stadisSwitch) {
			Logger.logError(TAG, "1");
		} else if (view == ingSwitch) {
			Logger.logError(TAG, "2");
		} else if (view == txSwitch) {
			Logger.logError(TAG, "3");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.otherset_wifi:
			startActivity(new Intent(this, WifiActivity.class));
			break;
		// While txSwitch is closed, a tap first asks for the security password; while it is
		// opened, a tap sends the parameters right away.
		case R.id.otherset_tx_swith:
			if(!txSwitch.isOpened())
				showPasswordDialog("请输入安防密码");
			else
				sendSettingCommands();
			break;
		case R.id.otherset_stadis_switch:
			Logger.logError(TAG, "11");
			// The switch is flipped locally before the request, so the view shows the new state
			// before the server answers. Example: opened leads to switchTo(false) and
			// requestControl(2, "0").
			if (stadisSwitch.isOpened()) {
				stadisSwitch.switchTo(false);
				requestControl(2, "0");
			} else {
				stadisSwitch.switchTo(true);
				requestControl(2, "1");
			}
			break;
		case R.id.otherset_ing_switch:
			Logger.logError(TAG, "12");
			if (ingSwitch.isOpened()) {
				ingSwitch.switchTo(false);
				requestControl(1, "0");
			} else {
				ingSwitch.switchTo(true);
				requestControl(1, "1");
			}
			break;
		default:
			break;
		}
	}
	private BroadcastReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_settings);
		String carPlate = PassengerCarApplication.getInstance()
				.getCurrentCarPlate();
		// userPhone holds the current car plate. The config is loaded only when a plate exists,
		// but the status request is always sent.
		userPhone = carPlate;
		initViews();
		if (userPhone != null) {
			loadConfig(userPhone);
		}
		requestControlStatus(-1);
		receiver  = new OtherSettingsBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jh.PassengerCarCarNet.modifyparams");
		// Registered here and unregistered in onDestroy; these two calls must stay paired.
		registerReceiver(receiver, filter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the pending timeout stops timeoutTask from running after the activity is gone.
		timeoutHandler.removeCallbacks(timeoutTask);
		resetPollTimer();
		unregisterReceiver(receiver);
	}
	/**
	 * Builds a new password dialog on each call; the entered text goes to
	 * SecurityPasswordInputListener.
	 */
	final void showPasswordDialog(String str) {
			passwordDialog = DialogHelper.createPasswordDialog(this, R.string.app_common_cancel, R.string.not_show, R.string.app_common_ok,str, new SecurityPasswordInputListener(this),
					"不显示");
			MisarelViewHelper.show(passwordDialog);
	}
	Handler mhandler2 = new Handler(new SecurityPasswordCallback(this));
	Handler SpeakerHandler = new Handler(new ControlResultCallback(this));
}
