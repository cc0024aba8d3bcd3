/*
 * Runs a remote check-up for the car given by the vin, carType and modelCode intent extras and
 * shows the result in a grouped list and an item list. onCreate queries the check status once with
 * times 0 and registers a receiver for the carstate broadcast. startCheck sends the check-up
 * command with checkHandler as the callback and arms a 100-second timeout. The receiver resets the
 * progress timer and then either queries the status again or cancels the timeout, refreshes the
 * adapters and shows a result dialog. Handler, runnable and timer-task classes each get this
 * activity and share fields such as checkResult, progressCount and checking.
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
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCheckupInfo;
import com.jh.PassengerCarCarNet.view.MyCheckView;
import app.adapter.CheckGroupAdapter;
import app.adapter.SystemAdapter;
import app.response.CarApi;
import app.response.CheckResultCallback;
import app.response.SendCheckupResponseHandler;
import app.util.CommonUtils;
import app.util.Logger;
import app.common.StringUtils;

import java.sql.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CarCheckActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private String vin;
	private String carType;
	private String modelCode;
	MyCheckView checkView;
	private TextView updateTimeText;
	ExpandableListView groupList;
	ListView itemList;
	CheckGroupAdapter groupAdapter;
	SystemAdapter itemAdapter;
	/**
	 * Replaced in resetTimer because a cancelled java.util.Timer cannot schedule tasks again.
	 */
	Timer timer = new Timer();
	Dialog resultDialog;
	Dialog alertDialog;
	Dialog confirmDialog;
	CarCheckupInfo checkResult;
	/**
	 * Progress counter for the timer task. resetTimer sets it back to 0.
	 */
	int progressCount = 0;
	boolean checking = false;
	String lastMessage;

	/**
	 * Reacts to push broadcasts through the activity passed in, rather than through the enclosing
	 * instance.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver{

		final CarCheckActivity activity;

		public MyBroadcastReceiver(CarCheckActivity activity){
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent.getAction().equals("com.jh.PassengerCarCarNet.carstate")){
				String type = intent.getStringExtra("type");
				// Only broadcasts whose type extra equals the fixed check-up type string are
				// handled; others are ignored.
				if(type.equals("车辆体检")){
					if(activity != null){
						String result = intent.getStringExtra("result");

						// The timer is reset before any branch runs, so every handled result
						// restarts progress from 0.
						activity.resetTimer();

						// "1" asks for the status again with times 1. "2" and "0" both cancel the
						// pending timeout, refresh the adapters and show a fail or a complete
						// message. Any other result only resets the timer.
						if(result.equals("1")){

							activity.queryCheckStatus(1);
						}else if(result.equals("2")){
							activity.checkHandler
									.removeCallbacks(activity.timeoutRunnable);
							activity.sendRefreshMessage();
							activity.showMessageDialog(activity.getString(R.string.text_check_result_fail));
						}else if(result.equals("0")){
							activity.checkHandler
									.removeCallbacks(activity.timeoutRunnable);
							activity.sendRefreshMessage();
							activity.showMessageDialog(activity.getString(R.string.text_check_result_complete));
						}
					}
				}
			}
		}
	}

	private BroadcastReceiver statusReceiver;

	private Handler callbackHandler = new Handler(new CarCheckResultHandler(
			this));

	Handler checkHandler = new Handler(new CarCheckCommandHandler(this));
	private Handler retryHandler = new Handler(new CarCheckStatusHandler(this));
	private android.view.View.OnClickListener backListener = new CarCheckClickListener(
			this);
	/**
	 * Posted on checkHandler by startCheck and removed when a "2" or "0" result arrives and in
	 * onDestroy.
	 */
	Runnable timeoutRunnable = new CarCheckTimeoutRunnable(this);
	Handler progressHandler = new Handler(new CarCheckVerifyHandler(this));
	/**
	 * Starts as CarCheckNullSafeTimerTask. resetTimer replaces it with a new CarCheckTimerTask,
	 * because a TimerTask cannot be scheduled twice.
	 */
	TimerTask timerTask = new CarCheckNullSafeTimerTask(this);

	private void initViews() {
		checkView = (MyCheckView) findViewById(R.id.checkview);
		checkView.setOnClickListener(this);
		updateTimeText = (TextView) findViewById(R.id.text_update_time);
		findViewById(R.id.image_back).setOnClickListener(backListener);
		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.text_car_check_title);
		showCountText(0);
		groupList = (ExpandableListView) findViewById(R.id.grouplist);
		itemList = (ListView) findViewById(R.id.itemlist);
		groupAdapter = new CheckGroupAdapter(this);
		itemAdapter = new SystemAdapter(this);
		groupList.setAdapter(groupAdapter);
		itemList.setAdapter(itemAdapter);
		// Opens the group at index 1 when the screen first appears.
		groupList.expandGroup(1);
		groupList.setGroupIndicator(null);
		findViewById(R.id.btn_detail).setOnClickListener(backListener);
	}

	/**
	 * Styles every character except the last at the sub text size. For example, 12 with a
	 * one-character unit gives "12?", and the span covers indexes 0 to 2 (the digits). A longer
	 * unit string would also be partly covered.
	 */
	void showCountText(int count) {
		String countString = count + getString(R.string.text_unit_paragraph);
		SpannableString ss = new SpannableString(countString);
		int len = countString.length() - 1;
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) getResources()
				.getDimension(R.dimen.text_size_sub));
		ss.setSpan(sizeSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * time is in epoch milliseconds. java.sql.Date is used here only as a java.util.Date for the
	 * yyyy.MM.dd HH:mm pattern.
	 */
	void showDataTime(long time) {
		Date date = new Date(time);
		String timeString = "数据时间："
				+ CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm");
		updateTimeText.setText(timeString);
	}

	/**
	 * Closes and drops any previous alert first, so only one message dialog is shown. Dismissal
	 * goes to CarCheckDismissListener.
	 */
	void showMessageDialog(String message) {
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		alertDialog = DialogHelper.createMessageDialog(this, message, "确认",
				new CarCheckDismissListener(this));
		if (this != null) {
			MisarelViewHelper.show(alertDialog);
		}
	}

	/**
	 * The dialog cannot be cancelled by touch or back, so it stays until code dismisses it. Its
	 * window is moved 150 pixels along y from its gravity position.
	 */
	final void showWaitingDialog() {
		if (waitingDialog != null) {
			waitingDialog.dismiss();
		}
		waitingDialog = DialogHelper.createLoadingDialog(this);
		waitingDialog.setCanceledOnTouchOutside(false);
		waitingDialog.setCancelable(false);
		MisarelViewHelper.show(waitingDialog);
		WindowManager.LayoutParams params = waitingDialog.getWindow().getAttributes();
		params.y = 150;
		waitingDialog.getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.checkview:
			// A tap only offers a retry while the check view is not running.
			if (!checkView.isRunning()) {
				showRetryDialog(R.string.text_check_retry_warning);
			}
			break;
		default:
			break;
		}
	}

	private void showRetryDialog(int warningId) {
		resultDialog = DialogHelper.createTwoButtonDialog(this, warningId,
				R.string.cancel, R.string.text_check_retry,
				new CarCheckCancelListener(this),
				new CarCheckRetryListener(this));
		MisarelViewHelper.show(resultDialog);
	}

	/**
	 * Turns the car type into an id by substring, and order matters. For example, "S3" with
	 * modelCode "S3_2017_808" gives 5, any other S3 gives 2, "S2" gives 6, and an unmatched type
	 * gives 0. The id and times 1 go with the diagnosis request to callbackHandler.
	 */
	void startCheckRequest(String carId) {
		StringUtils.isEmpty(vin);
		int carTypeId;
		if (carType.contains("M6")) {
			carTypeId = 4;
		} else if (carType.contains("M4")) {
			carTypeId = 1;
		} else if (carType.contains("S3")) {
			if (modelCode.equals("S3_2017_808")) {
				carTypeId = 5;
			} else {
				carTypeId = 2;
			}
		} else if (carType.contains("S7")) {
			carTypeId = 3;
		} else if (carType.contains("S2")) {
			carTypeId = 6;
		} else {
			carTypeId = 0;
		}
		CarApi.getInstance().runDiagnosisWithUuid(this, vin, carId,
				new SendCheckupResponseHandler(callbackHandler, carTypeId, 1));

	}

	/**
	 * Does nothing when vin is empty. Unlike startCheckRequest, this matches whole strings: "M4"
	 * and "M432" both give 1, and S2 and the S3 model-code split are not handled, so they give 2
	 * or 0. times is passed through so the response handler can tell the first query (0) from
	 * follow-ups (1).
	 */
	private void queryCheckStatus(int times) {
		if (!StringUtils.isEmpty(vin)) {
			// car type id sent along with the status query
			int carTypeId;
			if ("M6".equals(carType)) {
				carTypeId = 4;
			} else if ("M4".equals(carType) || "M432".equals(carType)) {
				carTypeId = 1;
			} else if ("S3".equals(carType)) {
				carTypeId = 2;
			} else if ("S7".equals(carType)) {
				carTypeId = 3;
			} else {
				carTypeId = 0;
			}
			CarApi.getInstance().getCheckupStatus(this, vin,
					new SendCheckupResponseHandler(callbackHandler, carTypeId, times));
		}
	}

	/**
	 * inputMoneyType becomes the dialog's input type text. The entered password goes to
	 * CarCheckPasswordCallback.
	 */
	void showPasswordDialog(String inputMoneyType) {
		confirmDialog = DialogHelper
				.createPasswordDialog(
						this,
						R.string.tip_warm,
						R.string.cancel,
						R.string.text_input_you_password,
						inputMoneyType,
						new CarCheckPasswordCallback(
								this), "车辆体检");
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * Replaces any open alert with a custom dialog. The text is rendered with Html.fromHtml so the
	 * condition list shows in red with line breaks. The confirm button closes it through
	 * CarCheckDialogDismissListener.
	 */
	final void showInstructionDialog() {
		if (alertDialog != null) {
			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = null;
		}
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.layout_prompt_win, null);
		alertDialog = new Dialog(this, R.style.custom_dialog_transparent);
		alertDialog.setContentView(dialogView);
		TextView infoText = (TextView) dialogView
				.findViewById(R.id.text_promptInfo);
		TextView titleText = (TextView) dialogView
				.findViewById(R.id.text_customDialogTitle);
		Button confirmBtn = (Button) dialogView
				.findViewById(R.id.btn_customDialogRightBtn);
		String displayText = "\u3000\u3000下发车辆体检，输入安防密码前，请保证车辆停在通信良好的地方并确认车辆是否满足提示的车况条件：<br />"
				+ "<font color=\"#f64a4a\">"
				+ "1、整车通电或发动机启动。"
				+ "<br />"
				+ "2、P档（自动档车型）；<br />\u3000 "
				+ " 空档（手动档车型）<br />"
				+ "3、手刹拉起。"
				+ "</font><br />"
				+ "如果不满足条件，体检过程可能会随时中断，返回失败或不满足条件的提示，请您确认车况后，稍后再试";
		infoText.setText(Html.fromHtml(displayText));
		titleText.setText("提示");
		confirmBtn.setText("确认");
		confirmBtn.setOnClickListener(new CarCheckDialogDismissListener(this));
		if (this != null) {
			MisarelViewHelper.show(alertDialog);
		}
	}

	/**
	 * checking is set before the request goes out. The value sent as carId comes from getBaseUrl.
	 * With an empty vin, nothing is sent, no timeout is armed, and only the waiting dialog is
	 * dismissed.
	 */
	final void startCheck() {
		Logger.info("zhangsan", "下发体检指令");
		checking = true;
		String carId = PassengerCarApplication.getInstance().getBaseUrl();
		if (!StringUtils.isEmpty(vin)) {
			CarApi.getInstance().checkupCar(this, vin, carId,
					new CheckResultCallback(checkHandler));
			// 100 * 1000 = 100000 ms. If no "2"/"0" broadcast cancels it first, timeoutRunnable
			// runs.
			checkHandler.postDelayed(timeoutRunnable, 100 * 1000);
		} else {
			waitingDialog.dismiss();
		}
	}

	/**
	 * Posts through runOnUiThread so it can be called from the timer or a poll thread.
	 */
	final void refreshUi() {
		Runnable runnable = new CarCheckDelayedRunnable(this);
		runOnUiThread(runnable);
	}

	/**
	 * Cancel, purge and rebuild Timer and TimerTask together, because neither can be reused after
	 * cancel. progressCount is zeroed to match.
	 */
	final void resetTimer() {
		timer.cancel();
		timer.purge();
		timer = new Timer();
		timerTask = new CarCheckTimerTask(this);
		progressCount = 0;
	}

	/**
	 * Starts a poll thread, then, if result items exist, completes the check view over items × 500
	 * / 10 ms. For example, 12 items give 600.
	 */
	final void startTimer() {
		Runnable runnable = new CarCheckPollThread(this);
		new Thread(runnable).start();
		if (checkResult != null && checkResult.items != null) {
			int time = checkResult.items.size() * 500 / 10;
			Logger.debug("zhangsan", "time=" + time);
			checkView.complete(time);
		}
	}

	/**
	 * CarCheckAdapterHandler handles what=1 from sendRefreshMessage.
	 */
	Handler refreshHandler = new Handler(new CarCheckAdapterHandler(this));

	final void sendRefreshMessage() {
		refreshHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_check);
		Intent intent = getIntent();
		// The extras must be read before queryCheckStatus, which skips the request while vin is
		// empty.
		if (intent != null) {
			vin = intent.getStringExtra("vin");
			carType = intent.getStringExtra("carType");
			modelCode = intent.getStringExtra("modelCode");
		}
		initViews();
		queryCheckStatus(0);
		statusReceiver = new MyBroadcastReceiver(this);
		IntentFilter pushIntentFilter = new IntentFilter();
		pushIntentFilter.addAction("com.jh.PassengerCarCarNet.carstate");
		registerReceiver(statusReceiver, pushIntentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer and leaves a new, unscheduled one. The timeout is removed as well, so
		// it cannot run after destroy.
		resetTimer();
		unregisterReceiver(statusReceiver);
		checkHandler.removeCallbacks(timeoutRunnable);
	}

}
