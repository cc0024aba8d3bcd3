/*
 * Shows the car's in-cabin PM2.5 reading and the air purifier's state, and lets the user switch
 * the purifier on or off, change its fan speed or refresh its status. The PM2.5 reading arrives
 * through the launch intent and is mapped onto drawables and text through the same 35/75/150/250
 * thresholds. Commands and status requests go through the CarApi singleton, and each one starts a
 * timeout on commandHandler. Results come back as "com.jh.PassengerCarCarNet.carstate" broadcasts,
 * which the nested receiver matches against pendingOperation and waitingResult before clearing
 * both. After a successful power-on or speed change, it also restarts a Timer that polls every 5
 * seconds.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

import app.response.CallCarCallback;
import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.response.InstructionStatusResponseHandler;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AirActivity extends BaseActivity implements OnClickListener {
	TextView updateTimeView;
	TextView qualityTextView;
	TextView statusView;
	TextView qualityDescView;
	TextView titleView;
	TextView pmValueView;
	ImageView airImage;
	TextView levelLabelView;
	RadioGroup fanSpeedGroup;
	AirCheckedChangeListener checkedChangeListener = new AirCheckedChangeListener(
	        this);
	Dialog confirmDialog;
	String pendingText;
	Dialog noticeDialog;
	String carInfo;
	VehicleState carState;
	RadioButton fanAutoButton;
	RadioButton fanLowButton;
	RadioButton fanMidButton;
	RadioButton fanHighButton;
	SharedPreferences prefs;
	ViewGroup headerLayout;
	ViewGroup qualityLayout;
	TextView powerText;
	boolean powerOn;
	Dialog alertDialog;
	/**
	 * The value 511 stands for no PM2.5 reading: the view shows "--" and the lowest-level
	 * drawables instead of a number.
	 */
	int airValue = 511;
	/**
	 * Code 9 means no command is pending. The receiver also handles 4 (switch on), 5 (switch off),
	 * 6 (change fan speed) and 8 (refresh status), and sets the code back to 9 once a result is
	 * handled.
	 */
	int pendingOperation = 9;
	/**
	 * Holds the chosen speed code, 0 to 3 for auto, low, mid and high. These are the same codes
	 * refreshView reads from the purifier model.
	 */
	int fanSpeed;
	/**
	 * A Timer cannot be reused once it is cancelled, so resetTimer replaces it together with both
	 * tasks.
	 */
	Timer timer = new Timer();
	int retryCount;
	Dialog purifierDialog;
	/**
	 * While this flag is false, the receiver ignores result codes and simply requests fresh car
	 * state on every broadcast.
	 */
	boolean waitingResult = false;
	private BroadcastReceiver carStateReceiver;
	Handler commandHandler = new Handler(new AirHandler(this));

	private Handler refreshHandler = new Handler(new AirCommandHandler(this));
	TimerTask refreshTask = new AirStatusTimerTask(this);

	TimerTask pollTask = new AirQueryTimerTask(this);
	Handler queryHandler = new Handler(new AirBroadcastHandler(this));

	Runnable timeoutTask = new AirTimeoutRunnable(this);
	Handler statusHandler = new Handler(new AirPurifierStateHandler(this));
	Handler updateHandler = new Handler(new AirPurifierPollHandler(this));

	/**
	 * Returns air_broken unless the purifier status is exactly "1", including when carState or its
	 * air cleaner is null. Otherwise it returns a level image; for example, air = 80 fails the 35
	 * and 75 checks and gives air_light_pollution. The branches cover every int, so a value is
	 * always returned.
	 */
	@SuppressLint("NewApi")
	public static Drawable getStateDrawable(Context context, int air,
	        VehicleState carState) {
		Resources res = context.getResources();
		Drawable content = null;
		String status = null;
		if (carState != null) {
			if (carState.getAirCleaner() != null) {
				status = carState.getAirCleaner().getAirCleanerStatus();
			}
		}
		if (!"1".equals(status)) {
			return res.getDrawable(R.drawable.air_broken);
		} else if (air == 511) {
			return res.getDrawable(R.drawable.air_normal);
		} else if (air <= 35) {
			content = res.getDrawable(R.drawable.air_normal);
		} else if (air > 35 && air <= 75) {
			content = res.getDrawable(R.drawable.air_good);
		} else if (air > 75 && air <= 150) {
			content = res.getDrawable(R.drawable.air_light_pollution);
		} else if (air > 150 && air <= 250) {
			content = res.getDrawable(R.drawable.air_mid_pollution);
		} else if (air > 250) {
			content = res.getDrawable(R.drawable.air_heavy_pollution);
		}
		return content;

	}

	/**
	 * The two listeners attached here react to the user's answer; onClick sets pendingOperation
	 * before it calls this.
	 */
	private void showAlert(int content) {
		confirmDialog = DialogHelper.createTwoButtonDialog(this, content,
		        R.string.alert_title, R.string.alert_button,
		        new AirDialogDismissListener2(this),
		        new AirDialogClickListener(this));
		MisarelViewHelper.show(confirmDialog);
	}

	void sendCommand(int controlType, int operation, String param) {
		// Nothing is sent when no car is known. The 60-second timeout is posted before the
		// request, so a reply that never arrives still runs timeoutTask.
		if (carInfo != null) {
			commandHandler.postDelayed(timeoutTask, 60 * 1000);
			CarApi.getInstance().sendCarControl(this, carInfo, controlType,
			        param, new CallCarCallback(commandHandler, operation));
		}
	}

	final void sendArrayCommand(int controlType, String key, String value,
	        String param) {
		Logger.debug("zhuyuchen", "下发车控指令");
		if (carInfo != null) {
			commandHandler.postDelayed(timeoutTask, 60 * 1000);

			// The map-style API takes parallel arrays, so the single key and value are wrapped in
			// one-element arrays. The callback takes its operation code from the pendingOperation
			// field, not from a parameter.
			String[] keys = { key };
			String[] values = { value };
			CarApi.getInstance().sendCarControlMapWithUser(this, carInfo,
			        controlType, keys, values, param,
			        new CallCarCallback(commandHandler, pendingOperation));
		}
	}

	void showProgress(String str) {
		// Stores the dialog in the progressDialog field, so dismissProgress can close it later.
		// Because the dialog cannot be cancelled by touch or Back, it stays until dismissProgress
		// is called.
		progressDialog = DialogHelper.createLoadingDialog(this, str);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		MisarelViewHelper.show(progressDialog);
	}

	/**
	 * The period argument is the delay before the task runs, and the delay argument is passed into
	 * AirCommandTask. For example, scheduleQuery(carInfo, 0, 2000) runs the task after 2 seconds.
	 */
	private void scheduleQuery(final String carInfo, final int delay, int period) {
		Handler handler = new Handler();
		handler.postDelayed(new AirCommandTask(this, carInfo, delay), period);
	}

	private void requestCarState(String carInfo, int delay, boolean hasRecovery) {
		// The delay value is passed to the response handler, which reports to statusHandler.
		// onCreate passes 0 and the refresh button passes 2.
		CarApi.getInstance().getStatuses(carInfo,
		        new GetCarStatusResponseHandler(statusHandler, delay));
		// Recovery data is requested only when asked for; onCreate is the only caller in this
		// class that passes true.
		if (hasRecovery) {
			CarApi.getInstance().getRecovery(carInfo,
			        new CarRecoveryResponseHandler((new Handler())));
		}
	}

	private void checkSpeedButton(int id) {
		// The listener is detached so that checking a button from code does not fire
		// checkedChangeListener as if the user had chosen a speed. It is then attached again.
		fanSpeedGroup.setOnCheckedChangeListener(null);
		fanSpeedGroup.check(id);
		fanSpeedGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	void showConfirmDialog(String message) {
		// Any previous message dialog is closed and dropped first, so the field only ever holds
		// the dialog that is on screen.
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		alertDialog = DialogHelper.createMessageDialog(this, message, "确认",
		        new AirDialogDismissListener(this));
		MisarelViewHelper.show(alertDialog);
	}

	// 获取档位Drawable
	@SuppressLint("NewApi")
	public static Drawable getLevelBackground(Context context, int air) {
		// Uses the same thresholds as getStateDrawable but ignores the purifier status; 511 and
		// values up to 35 both give green.
		Drawable content = null;
		Resources res = context.getResources();
		if (air == 511) {
			return res.getDrawable(R.drawable.air_level_green);
		} else if (air <= 35) {
			content = res.getDrawable(R.drawable.air_level_green);
		} else if (air > 35 && air <= 75) {
			content = res.getDrawable(R.drawable.air_level_blue);
		} else if (air > 75 && air <= 150) {
			content = res.getDrawable(R.drawable.air_level_yellow);
		} else if (air > 150 && air <= 250) {
			content = res.getDrawable(R.drawable.air_level_orange);
		} else if (air > 250) {
			content = res.getDrawable(R.drawable.air_level_red);
		}
		return content;
	}

	final void showPurifierDialog(String purifierResult) {
		purifierDialog = DialogHelper.createPasswordDialog(this,
		        R.string.car_control, R.string.alert_title,
		        R.string.purifier_dialog_button, purifierResult,
		        new AirCommandCallback(this), "空气净化器");
		MisarelViewHelper.show(purifierDialog);
	}

	final void refreshView() {
		// The update time is shown only when a state object exists; otherwise the view keeps its
		// previous text.
		if (carState != null) {
			Date date = new Date();
			date.setTime(carState.getTime());
			updateTimeView.setText(CommonUtils.formatDate(date,
			        "(yyyy.MM.dd HH:mm)"));
		}
		if (airValue != 511) {
			pmValueView.setText(String.valueOf(airValue));
		} else {
			pmValueView.setText("--");
		}
		// getQualityTexts always returns two entries: the first is the title and the second is the
		// level text.
		qualityTextView.setText((CharSequence) this
		        .getQualityTexts(this, airValue).get(0));
		qualityDescView.setText((CharSequence) this
		        .getQualityTexts(this, airValue).get(1));
		// This branch reads carState.getAirCleaner() without a null check, so powerOn being true
		// relies on both being present.
		if (powerOn) {
			String status = carState.getAirCleaner().getAirPurificationModel();
			Logger.debug("zhuyuchen", "风速挡位=" + status);
			if (status != null) {
				// Model codes "0" to "3" select the auto, low, mid or high button through
				// checkSpeedButton, which avoids firing the change listener. Any other code leaves
				// the radio group and the status text as they were.
				if ("0".equals(status)) {
					Logger.debug("zhuyuchen", "自动");
					checkSpeedButton(R.id.fan_auto);
					statusView.setText("空气净化器状态 : 自动");
				} else if ("1".equals(status)) {
					checkSpeedButton(R.id.fan_low);
					statusView.setText("空气净化器状态 : 低速");
				} else if ("2".equals(status)) {
					checkSpeedButton(R.id.fan_mid);
					statusView.setText("空气净化器状态 : 中速");
				} else if ("3".equals(status)) {
					checkSpeedButton(R.id.fan_high);
					statusView.setText("空气净化器状态 : 高速");
				}
			}
			// The power label shows the action a tap would take, so it reads switch_off while the
			// purifier is on.
			powerText.setText(R.string.switch_off);
		} else {
			statusView.setText("空气净化器状态：关机");
			powerText.setText(R.string.switch_on);
		}

	}

	final void refreshBackgrounds() {
		Logger.debug("zhuyuchen", "setradiocolor" + "," + "air=" + airValue);
		// All four speed buttons get the same level background, which follows the current PM2.5
		// value rather than which button is checked.
		fanAutoButton.setBackground(getLevelBackground(this, airValue));
		fanLowButton.setBackground(getLevelBackground(this, airValue));
		fanMidButton.setBackground(getLevelBackground(this, airValue));
		fanHighButton.setBackground(getLevelBackground(this, airValue));
		airImage.setImageDrawable(getStateDrawable(this, airValue, carState));
	}

	final void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	final void dismissProgress() {
		// This is safe to call when no dialog exists. The field is cleared so a later showProgress
		// starts fresh.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	final void resetTimer() {
		// Cancelling discards every task on the old timer. A TimerTask can be scheduled only once,
		// so both tasks are re-created here, and the receiver's schedule calls rely on this
		// running first.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		refreshTask = new AirPollTask(this);
		pollTask = new AirRefreshTask(this);
		retryCount = 0;
	}

	final void refreshOnUi() {
		runOnUiThread(new AirCommandRunnable(this));
	}

	private void noOp() {
	}

	private void startPurifier() {
		// Setting pendingOperation to 8 and waitingResult to true lets the receiver's refresh
		// branch accept the next broadcast whose vin matches carInfo. The 60-second timeout is
		// posted after the request is sent.
		showProgress(getString(R.string.get_purifier_state));
		String baseUrl = PassengerCarApplication.getInstance().getBaseUrl();
		pendingOperation = 8;
		waitingResult = true;
		CarApi.getInstance().getCarStatus(
		        AirActivity.this,
		        carInfo,
		        PassengerCarApplication.getInstance().getBaseUrl(),
		        new InstructionStatusResponseHandler(refreshHandler));
		commandHandler.postDelayed(timeoutTask, 60 * 1000);
	}

	final void clearRadioChecks() {
		fanAutoButton.setChecked(false);
		fanLowButton.setChecked(false);
		fanMidButton.setChecked(false);
		fanHighButton.setChecked(false);
	}

	final void togglePurifier() {
		// The purifier is queried only when it reports status "1". Otherwise the view is forced to
		// the off state with the broken image, and an error message is shown.
		if ((carState != null) && (carState.getAirCleaner() != null)
		        && "1".equals(carState.getAirCleaner().getAirCleanerStatus())) {
			startPurifier();
		} else {
			statusView.setText("空气净化器状态：关机");
			airImage.setImageResource(R.drawable.air_broken);
			powerText.setText(R.string.switch_on);
			showConfirmDialog(getString(R.string.air_state_error));
		}
	}

	@SuppressLint("NewApi")
	public Drawable getBackgroundDrawable(Context context, int air) {
		// Uses the same thresholds as the other drawable helpers but picks the full-panel
		// backgrounds, and calls Context.getDrawable, which the NewApi suppression covers.
		Drawable content = null;
		if (air == 511) {
			return context.getDrawable(R.drawable.air_normal_background);
		} else if (air <= 35) {
			content = context.getDrawable(R.drawable.air_normal_background);
		} else if (air > 35 && air <= 75) {
			content = context.getDrawable(R.drawable.air_good_background);
		} else if (air > 75 && air <= 150) {
			content = context
			        .getDrawable(R.drawable.air_light_pollution_background);
		} else if (air > 150 && air <= 250) {
			content = context
			        .getDrawable(R.drawable.air_mid_pollution_background);
		} else if (air > 250) {
			content = context
			        .getDrawable(R.drawable.air_heavy_pollution_background);
		}
		return content;
	}

	public void bindViews() {
		powerText = (TextView) this.findViewById(R.id.power_text);
		headerLayout = (ViewGroup) this
		        .findViewById(R.id.header_button_container);
		qualityLayout = (ViewGroup) this.findViewById(R.id.quality_layout);
		titleView = (TextView) this.findViewById(R.id.quality_title);
		updateTimeView = (TextView) this.findViewById(R.id.quality_update_time);
		pmValueView = (TextView) this.findViewById(R.id.pollute_pm_value);
		levelLabelView = (TextView) this.findViewById(R.id.pollute_level_label);
		qualityTextView = (TextView) this.findViewById(R.id.pollute_quality);
		qualityDescView = (TextView) this.findViewById(R.id.short_des);
		statusView = (TextView) this.findViewById(R.id.air_state);
		fanSpeedGroup = (RadioGroup) this
		        .findViewById(R.id.room_radiogroup);
		LinearLayout airView = (LinearLayout) this.findViewById(R.id.air_top);
		// 获取屏幕宽度
		int widthPixels = getResources().getDisplayMetrics().widthPixels;
		int heightPixels = getResources().getDisplayMetrics().heightPixels;
		// The top panel's height is set to the screen width minus 160 pixels. For example, a
		// 1080-pixel-wide screen gives a height of 920.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) airView
		        .getLayoutParams();
		params.height = widthPixels - 160;
		airView.setLayoutParams(params);
		ImageView titleImage = (ImageView) this
		        .findViewById(R.id.back);
		titleImage.setOnClickListener(new AirShowDialogListener(this));
		noOp();
		fanAutoButton = (RadioButton) this
		        .findViewById(R.id.fan_auto);
		fanLowButton = (RadioButton) this
		        .findViewById(R.id.fan_low);
		fanMidButton = (RadioButton) this
		        .findViewById(R.id.fan_mid);
		fanHighButton = (RadioButton) this
		        .findViewById(R.id.fan_high);
		// The speed buttons send their clicks to onClick, which asks for confirmation. The group's
		// change listener is attached separately at the end.
		fanAutoButton.setOnClickListener(this);
		fanLowButton.setOnClickListener(this);
		fanMidButton.setOnClickListener(this);
		fanHighButton.setOnClickListener(this);
		airImage = (ImageView) this
		        .findViewById(R.id.air_bottom);
		this.findViewById(R.id.close_button).setOnClickListener(this);
		this.findViewById(R.id.refresh_button).setOnClickListener(this);
		airImage.setOnClickListener(this);
		// setContentView must run before this, since every view above is looked up by id. The
		// initial render uses the airValue from the intent.
		refreshView();
		setQualityBackground();
		refreshBackgrounds();
		// The listener is attached last, so the initial render does not fire it. It is attached
		// even when refreshView never reaches checkSpeedButton.
		fanSpeedGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	@SuppressLint("NewApi")
	public List getQualityTexts(Context context, int air) {
		// Every int falls into exactly one branch, so the list always holds two strings. For 511
		// the pair of prompts depends on powerOn, and otherwise it is the title followed by a
		// level such as 良 for 36 to 75.
		List<String> list = new ArrayList<String>();

		if (air == 511) {
			if (powerOn) {
				list.add("请先开启空气净化器");
				list.add("再进行查询");
			} else {
				list.add("暂未获取到pm2.5值");
				list.add("请稍后再试");
			}

		} else if (air <= 35) {
			list.add("车内空气质量");
			list.add("优 ");
		} else if (air > 35 && air <= 75) {
			list.add("车内空气质量");
			list.add("良 ");
		} else if (air > 75 && air <= 150) {
			list.add("车内空气质量");
			list.add("轻度污染 ");
		} else if (air > 150 && air <= 250) {
			list.add("车内空气质量");
			list.add("中度污染 ");
		} else if (air > 250) {
			list.add("车内空气质量");
			list.add("重度污染 ");
		}
		return list;
	}

	public void setQualityBackground() {
		qualityLayout.setBackground(getBackgroundDrawable(this, airValue));
	}

	@Override
	public void onClick(View view) {
		// The air image toggles power and the speed buttons change the fan mode. Each of them only
		// records a pending code and asks for confirmation here; the command itself is not sent
		// from this method.
		switch (view.getId()) {
		case R.id.close_button:
			finish();
			break;
		case R.id.refresh_button:
			showProgress(getString(R.string.get_purifier_state));
			// A manual refresh asks for status only, passing delay 2 and skipping recovery data.
			// The progress dialog stays up until something calls dismissProgress.
			requestCarState(carInfo, 2, false);
			break;

		case R.id.air_bottom:
			// When the purifier is on, a tap means switch off (code 5); otherwise it means switch
			// on (code 4).
			if (powerOn) {
				pendingOperation = 5;
				showAlert(R.string.alert_air_control);
			} else {
				pendingOperation = 4;
				showAlert(R.string.alert_air_control);
			}
			break;
		case R.id.fan_auto:
			// Speed buttons do nothing while the purifier is off. For example, tapping low while
			// on leaves pendingOperation at 6 and fanSpeed at 1.
			if (powerOn) {
				pendingOperation = 6;
				fanSpeed = 6;
				fanSpeed = 0;
				showAlert(R.string.alert_air_control);
			}
			break;
		case R.id.fan_low:
			if (powerOn) {
				pendingOperation = 6;
				fanSpeed = 6;
				fanSpeed = 1;
				showAlert(R.string.alert_air_control);
			}
			break;
		case R.id.fan_mid:
			if (powerOn) {
				pendingOperation = 6;
				fanSpeed = 6;
				fanSpeed = 2;
				showAlert(R.string.alert_air_control);
			}
			break;
		case R.id.fan_high:
			if (powerOn) {
				pendingOperation = 6;
				fanSpeed = 6;
				fanSpeed = 3;
				showAlert(R.string.alert_air_control);
			}
			break;
		default:
			break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The launching intent must carry extras with an "air" int, because getExtras() is
		// dereferenced directly. A missing "carinfo" leaves carInfo null, which stops all car
		// requests.
		super.onCreate(savedInstanceState);
		airValue = this.getIntent().getExtras().getInt("air");
		this.setContentView(R.layout.activity_air);
		carInfo = this.getIntent().getStringExtra("carinfo");
		prefs = this.getSharedPreferences("airState", MODE_PRIVATE);
		bindViews();
		if (carInfo != null) {
			requestCarState(carInfo, 0, true);
		}
		// The receiver is registered after the views are bound, because its handlers update those
		// views. It is unregistered in onDestroy.
		carStateReceiver = new MyBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jh.PassengerCarCarNet.carstate");
		this.registerReceiver(carStateReceiver, intentFilter);

	}

	@Override
	public void onDestroy() {
		// Pending timeouts are removed from both handlers, and resetTimer cancels any polling, so
		// no callback runs after the activity is gone.
		super.onDestroy();
		this.unregisterReceiver(carStateReceiver);
		refreshHandler.removeCallbacks(timeoutTask);
		commandHandler.removeCallbacks(timeoutTask);
		resetTimer();
	}

	/**
	 * Declared static, so it holds the activity only through the explicit reference it is given,
	 * not an implicit outer one.
	 */
	public static class MyBroadcastReceiver extends BroadcastReceiver {
		final AirActivity activity;

		public MyBroadcastReceiver(AirActivity airActivity) {
			activity = airActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored unless the action matches and a car is known.
			if ((activity != null)
			        && (intent.getAction().equals("com.jh.PassengerCarCarNet.carstate"))) {
				if (activity.carInfo != null) {
					String action = intent.getStringExtra("action");
					String result = intent.getStringExtra("result");
					String vin = intent.getStringExtra("vin");
					// Each branch below needs a specific pending code together with the matching
					// action: "10" for power-on and speed results, "11" for power-off. The refresh
					// branch needs the broadcast vin to match instead. A result of "1" means
					// success, "0" gives one failure message, and anything else gives another.
					if (activity.waitingResult) {
						// 开机执行结果的返回
						if ((activity.pendingOperation == 4)
						        && ("10".equals(action))) {
							Logger.debug("zhuyuchen", "开空净结果返回");
							activity.commandHandler
							        .removeCallbacks(activity.timeoutTask);
							// The timer is reset before the success path schedules pollTask,
							// because only a freshly created task can be scheduled. Polling then
							// starts at once and repeats every 5000 ms.
							activity.resetTimer();
							activity.dismissProgress();
							activity.pendingOperation = 9;
							activity.waitingResult = false;
							if ("1".equals(result)) {
								// The progress dialog is shown again right after being dismissed,
								// so it stays up while polling confirms the new state. A 30-second
								// timeout limits how long that wait can last.
								activity.showProgress(activity
								        .getString(R.string.get_purifier_state));
								activity.showConfirmDialog(activity
								        .getString(R.string.air_start_success));
								// Auto is preselected through checkSpeedButton, so marking the
								// button does not trigger a new speed command.
								activity.checkSpeedButton(R.id.fan_auto);
								activity.statusView.setText("空气净化器状态 : 自动");
								activity.commandHandler.postDelayed(
								        activity.timeoutTask, 30 * 1000);
								activity.timer
								        .schedule(activity.pollTask, 0, 5000);
							} else if ("0".equals(result)) {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result4));
							} else {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result5));
							}
							// 切换风速执行结果返回
						} else if ((activity.pendingOperation == 6)
						        && ("10".equals(action))) {
							Logger.debug("zhuyuchen", "切换空净结果返回");
							activity.commandHandler
							        .removeCallbacks(activity.timeoutTask);
							activity.dismissProgress();
							// 在切换风速的时候就停止轮询并且重置消息
							activity.resetTimer();
							activity.pendingOperation = 9;
							activity.waitingResult = false;
							if ("1".equals(result)) {
								activity.showProgress(activity
								        .getString(R.string.get_purifier_state));
								activity.showConfirmDialog(activity
								        .getString(R.string.change_purifier_speed_success));
								activity.commandHandler.postDelayed(
								        activity.timeoutTask, 30 * 1000);
								activity.timer
								        .schedule(activity.pollTask, 0, 5000);
							} else if ("0".equals(result)) {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result4));
							} else {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result5));
							}
							// 关机执行结果的返回
						} else if ((activity.pendingOperation == 5)
						        && ("11".equals(action))) {
							Logger.debug("zhuyuchen", "关空净结果返回");
							activity.pendingOperation = 9;
							activity.waitingResult = false;
							activity.commandHandler
							        .removeCallbacks(activity.timeoutTask);
							activity.resetTimer();
							activity.dismissProgress();
							// Switching off does not restart polling; instead, a single query runs
							// after 2 seconds, whatever the result.
							activity.scheduleQuery(activity.carInfo, 0, 2000);
							if ("1".equals(result)) {
								activity.showConfirmDialog(activity
								        .getString(R.string.air_close_success));
							} else if ("0".equals(result)) {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result4));
							} else {
								activity.showConfirmDialog(activity
								        .getString(R.string.open_air_result5));
							}
							// 刷新成功
						} else if ((activity.pendingOperation == 8)
						        && (vin != null) && (vin.equals(activity.carInfo))) {
							// A matching vin is enough for this branch, without any action check.
							// It re-requests state without recovery data, then clears the timeout,
							// the timer and the pending state.
							Logger.debug("zhuyuchen", "刷新成功");
							activity.showConfirmDialog(activity
							        .getString(R.string.air_get_success));
							activity.requestCarState(activity.carInfo, 0, false);
							activity.dismissProgress();
							activity.resetTimer();
							activity.commandHandler
							        .removeCallbacks(activity.timeoutTask);
							activity.pendingOperation = 9;
							activity.waitingResult = false;
						}
					} else {
						// When no command is pending, any car-state broadcast for this screen
						// simply triggers a fresh status request.
						activity.requestCarState(activity.carInfo, 0, false);
					}

				}

			}
		}

	}
}
