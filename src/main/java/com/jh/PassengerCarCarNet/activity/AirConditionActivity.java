package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.horizontalwheelview.TosAdapterView;

import java.util.Timer;
import java.util.TimerTask;

import app.response.CallCarCallback;
import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.util.AppPrefs;
import app.util.CommonUtils;

/**
 * Remote air conditioning of one car (extra "carinfo", its vin): shows whether the A/C runs,
 * lets the user pick a temperature on the wheel and switch the A/C on at that temperature, or
 * off. A command goes out after a confirmation and the security password; its result is polled
 * by uuid and comes back as the carstate broadcast, after which the car's state is read again.
 */
public class AirConditionActivity extends BaseActivity implements View.OnClickListener {
	/** The wheel offers 17 to 32 degrees; a wheel position is an index into these. */
	private static final int LOWEST_TEMPERATURE = 17;
	/**
	 * There are 16 entries, 17℃ to 32℃. Index i stands for 17 + i degrees, e.g. index 5 is 22℃.
	 */
	private static final String[] TEMPERATURES = new String[16];

	static {
		for (int i = 0; i < TEMPERATURES.length; i++) {
			TEMPERATURES[i] = (LOWEST_TEMPERATURE + i) + "℃";
		}
	}

	/** Instruction types of the two commands (the carstate broadcast carries them as "action"). */
	private static final int TYPE_OPEN = 4;
	private static final int TYPE_CLOSE = 5;

	String vin;
	VehicleState vehicleState;
	/** Whether the car last reported its A/C as running. */
	boolean acOn;
	/** Wheel position of the temperature shown. */
	int selectedIndex;
	/** The user moved the wheel and that temperature has not been sent yet. */
	boolean refreshPending;
	/** Wheel position and change mark as AirConditionWheelListener2 records them. */
	int selectedPosition;
	boolean positionChanged;
	/** A command or state request is under way; the buttons are off meanwhile. */
	boolean waiting;
	/** The server took the command and its result is being polled by uuid. */
	boolean commandSent;
	String uuid;
	private int pendingType;

	TosAdapterView wheelView;
	private TextView statusView;
	private TextView temperatureView;
	private Button openButton;
	private Button closeButton;
	private AppPrefs prefs;

	Dialog confirmDialog;
	Dialog securityDialog;
	Dialog passwordDialog;
	Dialog tipDialog;

	Timer timer = new Timer();
	TimerTask pollTask = new AirConditionPollTask(this);
	int pollCount;
	int retryCount;

	Handler handler = new Handler(new AirConditionCommandHandler(this));
	Handler queryHandler = new Handler(new AirConditionBroadcastHandler(this));
	private final Handler statusHandler = new Handler(new AirConditionStatusHandler(this));
	Runnable timeoutTask = new AirConditionTimeoutTask(this);

	/** Results of the polled command, sent by AirConditionBroadcastHandler. */
	private final BroadcastReceiver carStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String carVin = intent.getStringExtra("vin");
			// The broadcast is dropped when no command is awaited, when it is for another car, or
			// when it is for the other command type. A broadcast without a vin still counts.
			// Action is compared as text, e.g. "4" for open.
			if (!commandSent || (carVin != null && !carVin.equals(vin))
					|| !String.valueOf(pendingType).equals(intent.getStringExtra("action"))) {
				return;
			}
			// This is cleared first, so a repeated broadcast for the same command is dropped.
			commandSent = false;
			stopPolling();
			handler.removeCallbacks(timeoutTask);
			String result = intent.getStringExtra("result");
			if ("1".equals(result)) {
				if (pendingType == TYPE_OPEN) {
					// Only a successful open stores the temperature, and onCreate starts the wheel
					// from it next time.
					prefs.setAirconditionTemperature(vin, selectedIndex);
				}
				acOn = pendingType == TYPE_OPEN;
				// Clearing this lets updateAcView move the wheel to the temperature the car
				// reports.
				refreshPending = false;
				showMessage(getString(acOn ? R.string.ac_open_success : R.string.ac_close_success));
				// The wait ends when the car's new state has been read.
				queryVehicleState();
			} else {
				hideProgress();
				// "0" means the car refused the command. Any other result, including none, is
				// shown as a timeout.
				showMessage(getString("0".equals(result) ? R.string.carControlError : R.string.car_control_timeout));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aircondition);
		// This may be null. Then no request is sent, and refreshView keeps both buttons off.
		vin = getIntent().getStringExtra("carinfo");
		prefs = new AppPrefs(this);

		((TextView) findViewById(R.id.title)).setText("空调");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ac_tips).setOnClickListener(new AirConditionShowDialogClick(this));
		statusView = (TextView) findViewById(R.id.ac_status);
		temperatureView = (TextView) findViewById(R.id.ac_temperature);
		openButton = (Button) findViewById(R.id.ac_open);
		openButton.setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.ac_close);
		closeButton.setOnClickListener(this);

		// The wheel starts at the temperature last switched on for this car.
		selectedIndex = Math.min(Math.max(prefs.getAirconditionTemperature(vin), 0), TEMPERATURES.length - 1);
		wheelView = (TosAdapterView) findViewById(R.id.ac_temperature_wheel);
		wheelView.setItems(TEMPERATURES);
		wheelView.setSelection(selectedIndex);
		wheelView.setOnItemSelectedListener(new AirConditionWheelListener(this));
		updateAcView();

		// This is paired with unregisterReceiver in onDestroy.
		registerReceiver(carStateReceiver, new IntentFilter("com.jh.PassengerCarCarNet.carstate"));
		if (vin != null) {
			// Wakes the T-box, as the other remote screens do; its answer is not needed.
			CarApi.getInstance().getRecovery(vin, new CarRecoveryResponseHandler(new Handler()));
			queryVehicleState();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ac_open:
				// pendingType is set before the dialog, because verifyPassword and the broadcast
				// filter both read it.
				pendingType = TYPE_OPEN;
				showSecurityDialog(R.string.ac_confirm_open);
				break;
			case R.id.ac_close:
				pendingType = TYPE_CLOSE;
				showSecurityDialog(R.string.ac_confirm_close);
				break;
		}
	}

	/** Reads the car's state; AirConditionStatusHandler shows it and ends the wait. */
	private void queryVehicleState() {
		// showProgress sets waiting, which keeps the buttons off until hideProgress.
		showProgress("正在获取空调状态…");
		resetTimer();
		CarApi.getInstance().getStatuses(vin, new GetCarStatusResponseHandler(statusHandler, 0));
	}

	/** Asks to confirm the command; confirming opens the password entry. */
	private void showSecurityDialog(int messageResId) {
		securityDialog = DialogHelper.createTwoButtonDialog(this, messageResId, R.string.cancel, R.string.confirm,
				new AirConditionCancelClick(this), new AirConditionConfirmClick(this));
		MisarelViewHelper.show(securityDialog);
	}

	/** Opens the security password entry, with hint as the error line (empty for none). */
	final void showPasswordError(String hint) {
		passwordDialog = DialogHelper.createPasswordDialog(this, R.string.password, R.string.cancel, R.string.confirm,
				hint, new AirConditionPasswordCallback(this), "空调");
		MisarelViewHelper.show(passwordDialog);
	}

	/**
	 * Sends the chosen command with the security password, which the server checks: a wrong one
	 * comes back to handler as "安防密码错误". Switching on carries the wheel's temperature.
	 */
	static void verifyPassword(AirConditionActivity activity, String password) {
		if (activity.vin == null) {
			return;
		}
		// Clearing these drops broadcasts of an earlier command until the server accepts this one.
		activity.commandSent = false;
		activity.uuid = null;
		activity.showProgress("指令已下发，请稍候…");
		activity.resetTimer();
		// Open sends the degrees, e.g. index 5 sends "22"; close sends "1". Both use key "13".
		String value = activity.pendingType == TYPE_OPEN
				? String.valueOf(LOWEST_TEMPERATURE + activity.selectedIndex) : "1";
		CarApi.getInstance().sendCarControlMapWithUser(activity, activity.vin, activity.pendingType,
				new String[] {"13"}, new String[] {value}, password,
				new CallCarCallback(activity.handler, activity.pendingType == TYPE_OPEN ? 12 : 13));
	}

	private void showProgress(String text) {
		waiting = true;
		refreshView();
		// Any earlier progress dialog is closed before the new one replaces the reference.
		dismissProgress();
		progressDialog = DialogHelper.createLoadingDialog(this, text);
		MisarelViewHelper.show(progressDialog);
	}

	/** Ends a wait: closes the progress and turns the buttons back on. */
	final void hideProgress() {
		waiting = false;
		dismissProgress();
		refreshView();
	}

	/** (Re)starts the 60 s limit on the request under way. */
	final void resetTimer() {
		handler.removeCallbacks(timeoutTask);
		// The old timeout is removed first, so only one is ever pending.
		handler.postDelayed(timeoutTask, 60 * 1000);
	}

	/** Stops polling the command result; a Timer can't be restarted, so a new one is made. */
	final void stopPolling() {
		timer.cancel();
		// A cancelled Timer can't take new tasks, and a TimerTask can be scheduled only once, so
		// both are replaced.
		timer = new Timer();
		pollTask = new AirConditionPollTask(this);
		pollCount = 0;
	}

	/** One poll of the command result, run on the UI thread (AirConditionQueryRunnable). */
	final void queryStatus() {
		runOnUiThread(new AirConditionQueryRunnable(this));
	}

	final void showMessage(String message) {
		// Only one message dialog shows at a time; a new message replaces the old one.
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		tipDialog = DialogHelper.createMessageDialog(this, message, "确认", new AirConditionDismissClick(this));
		MisarelViewHelper.show(tipDialog);
	}

	/** Puts the wheel on the car's temperature, unless the user has picked one not yet sent. */
	final void updateAcView() {
		if (!refreshPending && vehicleState != null && vehicleState.getAcState() != null) {
			// A temperature outside 17..32, e.g. a display of 33, leaves the wheel where it is.
			int index = CommonUtils.parseIntSafe(vehicleState.getAcState().lfrontTempDisplay) - LOWEST_TEMPERATURE;
			if (index >= 0 && index < TEMPERATURES.length) {
				selectedIndex = index;
				wheelView.setSelection(index);
			}
		}
		refreshView();
	}

	/** Draws state, temperature and buttons; a picked temperature not yet sent shows in red. */
	final void refreshView() {
		statusView.setText(acOn ? R.string.ac_state_on : R.string.ac_state_off);
		// selectedIndex must stay within 0..15 here.
		temperatureView.setText(TEMPERATURES[selectedIndex]);
		temperatureView.setTextColor(getResources().getColor(refreshPending ? R.color.red : R.color.text_black));
		openButton.setText(acOn ? R.string.ac_set_temperature : R.string.label_ac_open);
		// While the A/C runs, open sets a new temperature, so it is on only when the A/C is off or
		// a picked temperature is unsent.
		openButton.setEnabled(!waiting && vin != null && (!acOn || refreshPending));
		closeButton.setEnabled(!waiting && vin != null && acOn);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(carStateReceiver);
		handler.removeCallbacks(timeoutTask);
		// Cancelling the timer stops any scheduled poll from running after the screen is gone.
		timer.cancel();
	}
}
