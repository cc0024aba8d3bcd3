/*
 * Edits the in-vehicle WiFi name and password for the current car. On creation it asks CarApi for
 * the device's parameters, with the reply going to resultHandler. Submit checks both fields and
 * opens a security-password dialog, and sendWifiSettings sends three parameters through
 * modifyCarParams while a waiting dialog is shown. A 60-second timeout runnable is posted on
 * timeoutHandler before each send and removed in onDestroy, and the same handler receives the
 * modify response. formValid, set by the text watchers and the clear buttons, sets the submit
 * button's colours and gates whether submit acts at all.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxStatus;
import com.jh.PassengerCarCarNet.entity.UserInfo;

import app.response.CarApi;
import app.response.GetTboxParamsResponseHandler;
import app.response.ModifyParamsResponseHandler;

import java.util.Timer;
import java.util.TimerTask;

public class WifiActivity extends BaseActivity implements OnClickListener {

	EditText nameEdit;
	TextView clearNameView;
	EditText passwordEdit;
	TextView clearPasswordView;
	Button submitButton;
	/**
	 * The current car plate is used as the device id; when it is null the parameter query is
	 * skipped.
	 */
	String deviceId;
	/**
	 * Null until a status reply fills it, in which case sendWifiSettings sends 0 for parameter
	 * 0012.
	 */
	TboxStatus currentInfo = null;
	boolean formValid;
	Dialog promptDialog;
	String selectedValue;
	/**
	 * Replaced in resetTimeout, since a cancelled Timer cannot schedule again; timeoutCount resets
	 * to 0 alongside it.
	 */
	Timer timeoutTimer = new Timer();
	int timeoutCount = 0;
	boolean sending = false;
	private BroadcastReceiver modifyReceiver;

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("车载WIFI设置");
		findViewById(R.id.back).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.name);
		// Puts the cursor after any text already in the name field.
		nameEdit.setSelection(nameEdit.getText().length());

		clearNameView = (TextView) findViewById(R.id.clear_name);
		passwordEdit = (EditText) findViewById(R.id.password);
		clearPasswordView = (TextView) findViewById(R.id.clear_password);
		submitButton = (Button) findViewById(R.id.submit);
		clearNameView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// A single filter instance is shared by both fields.
		InputFilter filter = new WifiSpaceInputFilter(this);
		InputFilter[] filters = new InputFilter[]{filter};
		nameEdit.setFilters(filters);
		nameEdit.addTextChangedListener(nameWatcher);
		passwordEdit.setFilters(filters);
		passwordEdit.addTextChangedListener(passwordWatcher);
	}

	Handler errorHandler = new Handler(new WifiControlResultHandler(this));

	final void queryWifiStatus(String deviceId) {
		CarApi.getInstance().getParamsConfig(deviceId, new GetTboxParamsResponseHandler(resultHandler));
	}

	private void sendCommand(String deviceId, UserInfo[] params) {
		// The timeout is posted before the request, so a reply that never arrives still ends the
		// wait after 60000 ms.
		timeoutHandler.postDelayed(timeoutRunnable, 60000);
		CarApi.getInstance().modifyCarParams(WifiActivity.this, deviceId, params, new ModifyParamsResponseHandler(timeoutHandler));
	}

	TextWatcher nameWatcher = new WifiNameTextWatcher(this);
	TextWatcher passwordWatcher = new WifiPasswordTextWatcher(this);

	/**
	 * Shows red with white text while formValid is true and grey otherwise; it changes only the
	 * look, while submit checks formValid itself.
	 */
	final void updateSubmitButton() {
		if (formValid) {
			submitButton.setTextColor(getResources().getColor(R.color.white));
			submitButton.setBackgroundColor(getResources().getColor(R.color.red));
		} else {
			submitButton.setTextColor(getResources().getColor(R.color.gray));
			submitButton.setBackgroundColor(getResources().getColor(R.color.gray_down));
		}
	}

	Handler timeoutHandler = new Handler(new WifiCommandHandler(this));
	Runnable timeoutRunnable = new WifiTimeoutRunnable(this);
	Handler sendHandler = new Handler(new WifiSecurityPasswordHandler(this));

	TimerTask timeoutTask2 = new WifiGuardedPollTimerTask(this);

	Dialog messageDialog;
	Dialog confirmDialog;

	final void showMessageDialog(String message) {
		if (messageDialog != null) {
			if (messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = null;
		}
		messageDialog = DialogHelper.createMessageDialog(this, message, "确认", new WifiDismissDialogListener(this));
		MisarelViewHelper.show(messageDialog);
	}

	private void showWaitingDialog(String waitText) {
		// A dialog is built only when none is referenced, so repeated sends do not stack waiting
		// dialogs until dismissWaitingDialog clears the field.
		if (loadingDialog == null) {
			loadingDialog = DialogHelper.createLoadingDialog(this, waitText);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
			MisarelViewHelper.show(loadingDialog);
		}
	}

	private Handler resultHandler = new Handler(new WifiVehicleStatusHandler(this));

	final void showSecurityPrompt(String message) {
		confirmDialog = DialogHelper.createPasswordDialog(this, R.string.lbl_prompt, R.string.btn_cancel, R.string.btn_ok, message,
				new WifiPasswordCallback(this), "不显示");
		MisarelViewHelper.show(confirmDialog);
	}

	// Sends the WiFi name (0010), password (0011) and the current 0012 value to the vehicle
	final void sendWifiSettings() {
		UserInfo nameParam = new UserInfo();
		nameParam.setUserName("0010");
		nameParam.setUserCode(nameEdit.getText().toString());
		UserInfo passwordParam = new UserInfo();
		passwordParam.setUserName("0011");
		passwordParam.setUserCode(passwordEdit.getText().toString());
		UserInfo statusParam = new UserInfo();
		statusParam.setUserName("0012");
		if (currentInfo != null) {
			statusParam.setUserCode(currentInfo.getParamCode0012());
		} else {
			statusParam.setUserCode("0");
		}
		// Without a current car plate nothing is sent and no waiting dialog appears.
		if (PassengerCarApplication.getInstance().getCurrentCarPlate() != null) {
			sendCommand(PassengerCarApplication.getInstance().getCurrentCarPlate(),
					new UserInfo[]{nameParam, passwordParam, statusParam});
			showWaitingDialog("指令已下发，请稍后…");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.clear_name:
			nameEdit.setText("");
			// Clearing a field marks the form valid; the emptiness and length checks happen only
			// on submit.
			formValid = true;
			updateSubmitButton();
			break;
		case R.id.clear_password:
			passwordEdit.setText("");
			formValid = true;
			updateSubmitButton();
			break;
		case R.id.submit:
			// A password of 7 characters is rejected and 8 or more passes; both checks must pass
			// before the security prompt opens.
			if (formValid) {
				if (nameEdit.getText().length() == 0) {
					Toast.makeText(WifiActivity.this, "Wifi名称不能为空", Toast.LENGTH_SHORT).show();
				} else if (passwordEdit.getText().length() < 8) {
					Toast.makeText(WifiActivity.this, "Wifi密码不能少于8位", Toast.LENGTH_SHORT).show();
				} else {
					showSecurityPrompt("请输入安防密码");
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi);
		deviceId = PassengerCarApplication.getInstance().getCurrentCarPlate();
		initViews();
		if (deviceId != null) {
			queryWifiStatus(deviceId);
		}
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		modifyReceiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jh.PassengerCarCarNet.modifyparams");
		this.registerReceiver(modifyReceiver, intentFilter);
	}

	final void dismissWaitingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	/**
	 * Cancels and purges the current timer, then installs a fresh Timer, a new poll task and a
	 * zero count; onDestroy uses it so that no timer outlives the activity.
	 */
	final void resetTimeout() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
		}
		timeoutTimer = new Timer();
		timeoutTask2 = new WifiPollTimerTask(this);
		timeoutCount = 0;
	}

	final void handleTimeout() {
		// Runs a status-query runnable on the UI thread, so it may be called from a timer thread.
		this.runOnUiThread(new WifiStatusQueryRunnable(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timeoutHandler.removeCallbacks(timeoutRunnable);
		resetTimeout();
		unregisterReceiver(modifyReceiver);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
