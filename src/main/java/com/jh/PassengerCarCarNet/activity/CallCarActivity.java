/*
 * Lets the user choose a car type and send a call-car command once the car's driving status has
 * been checked. onCreate shows a loading dialog and requests status with code 101. Tapping the
 * start text or the action icon repeats the request with code 102, but only after a car type is
 * chosen. In mock mode a random CarLocationInfo is posted to the handler after 3 s instead of
 * calling CarApi, and an order posts 200 to cancelHandler after 2 s. Each handler and listener
 * class gets this activity in its constructor, so they share its package-private fields and
 * methods.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarLocationInfo;
import com.jh.PassengerCarCarNet.view.CarTypePicker;
import com.jh.PassengerCarCarNet.view.CarTypeSelectListener;
import com.jh.PassengerCarCarNet.view.OverScrollLayout;
import com.jh.PassengerCarCarNet.view.PanelListener;
import app.response.CarDrivingStatusHandler;
import app.response.CallCarCallback;
import app.response.CarApi;
import app.util.DialogFactory;
import app.util.Logger;

import java.util.Random;

public class CallCarActivity extends BaseActivity implements
		View.OnClickListener {

	TextView carTypeText;
	TextView startText;
	ProgressBar progressBar;
	private ImageView stateIcon;
	private TextView statusText;
	ImageView leftIcon;
	TextView leftLabel;
	private ImageView rightIcon;
	private TextView rightLabel;
	private ImageView actionIcon;
	LinearLayout progressLayout;
	private OverScrollLayout overScrollLayout;

	/**
	 * Static, so it is shared by every instance. initViews sets it true and onDestroy sets it
	 * false, so destroying any instance clears it for all of them.
	 */
	static boolean active;
	private String[] carTypes;
	Dialog confirmDialog;
	Dialog loadingDialog;
	Dialog errorDialog;
	private Button actionButton;
	private LinearLayout parentLayout;
	/**
	 * Sent as the only value in submitOrder's value array. It is empty until something assigns it.
	 */
	String carId = "";
	/**
	 * When true, both the status request and the order are simulated with delayed local messages
	 * instead of going through CarApi.
	 */
	private boolean mockMode = false;
	boolean scrollReady = false;

	boolean locked = false;
	boolean cancelled = false;
	boolean running = false;
	boolean firstLoad = true;
	int retryCount = 0;
	/**
	 * Each handler below is built with this activity, so the messages it receives can act on the
	 * fields and methods above.
	 */
	Handler checkHandler = new CallCarHandler(this);
	private Handler requestHandler = new CallCarSecurityHandler(this);
	private Handler cancelHandler = new CallCarControlHandler(this);
	PanelListener overScrollListener = new CallCarOverScrollListener(this);
	private CarTypeSelectListener carSelectListener = new CallCarItemSelectListener(this);
	/**
	 * Wraps a Handler.Callback and receives the what=11 messages that sendDelayedMessage posts.
	 */
	Handler delayHandler = new Handler(new CallCarMessageHandler(this));

	void showToast(int resKey) {
		Toast.makeText(getApplicationContext(), resKey, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * The status arrives at the given handler under what=message. The same handler serves the
	 * initial check (101) and the user-triggered check (102), so the code tells the handler which
	 * step replied.
	 */
	final void sendCarStatusRequest(Handler handler, int message) {
		if (mockMode) {
			// mock mode: answer with a random status after a delay
			Message msg = new Message();
			CarLocationInfo info = new CarLocationInfo();
			Random random = new Random();
			// The working model is 0 to 2 and the endpoint verification is 0 to 3, both as
			// strings. This lets the mock reach every branch of handleCallResult, including "2"
			// and the "1"/"0" case.
			info.setWorkingModel(random.nextInt(3) + "");
			info.setEndpointVerification(random.nextInt(4) + "");
			msg.obj = info;
			msg.what = message;
			handler.sendMessageDelayed(msg, 3000);
		} else {
			CarApi.getInstance().getDrivingStatus(
					PassengerCarApplication.getInstance().getCurrentCarPlate(),
					new CarDrivingStatusHandler(handler, message));
		}
	}

	/**
	 * Chooses the button state from the working model. "2" restores the call button, while "1" or
	 * "0" switch it to cancel. Both cases queue what=105 with arg1=101 on checkHandler after 10 s,
	 * which keeps the polling going. An empty value only logs and shows a toast, and any other
	 * value (such as "3") does nothing, so in those two cases polling stops.
	 */
	void handleCallResult(CarLocationInfo info) {

		String StrinfoWorkingModel = info.getWorkingModel();
		if (TextUtils.isEmpty(StrinfoWorkingModel)) {
			Logger.logError("CallCarActivity",
					" INFO :" + StrinfoWorkingModel);
			showToast(R.string.text_exception_state);
		} else if ("2".equals(StrinfoWorkingModel)) {
			updateCallButton(false);
			Message msg = Message.obtain();
			msg.arg1 = 101;
			msg.what = 105;
			checkHandler.sendMessageDelayed(msg, 10000);
		} else if ("1".equals(StrinfoWorkingModel) || "0".equals(StrinfoWorkingModel)) {
			updateCallButton(true);

			Message msg = Message.obtain();
			msg.arg1 = 101;
			msg.what = 105;
			checkHandler.sendMessageDelayed(msg, 10000);
		}
	}

	/**
	 * The timer string and carId are sent with the fixed command code 20 and the single key "21".
	 * The reply comes back on cancelHandler with code 0, or as what=200 after 2 s in mock mode.
	 */
	void submitOrder(String timer) {
		if (mockMode) {
			cancelHandler.sendEmptyMessageDelayed(200, 2000);
		} else {
			CarApi.getInstance().sendCarControlMapWithUser(
					getApplicationContext(),
					PassengerCarApplication.getInstance().getCurrentCarPlate(),
					20,
					new String[] { "21" },
					new String[] { carId },timer,
					new CallCarCallback(cancelHandler, 0));
		}
	}

	/**
	 * true shows the red cancel look. Both branches call setClickEnabled, so clicks on the start
	 * text and action icon are turned off in the cancel state and back on in the call state.
	 */
	void updateCallButton(boolean isCanceling) {
		if (isCanceling) {
			actionButton.setBackgroundResource(R.drawable.btn_confirm_red);
			actionButton.setText(R.string.text_warning_cancel_call);
			actionIcon.setImageResource(R.drawable.cancel);
			setClickEnabled(false);
		} else {
			actionButton.setBackgroundResource(R.drawable.btn_confirm);
			actionIcon.setImageResource(R.drawable.shut_down);
			actionButton.setText(R.string.text_call_car);
			setClickEnabled(true);
		}

	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.text_title_call_car);

		findViewById(R.id.image_back).setOnClickListener(this);
		carTypeText = (TextView) findViewById(R.id.text_car_no);
		startText = (TextView) findViewById(R.id.text_start);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		stateIcon = (ImageView) findViewById(R.id.image_state_progress);
		statusText = (TextView) findViewById(R.id.text_status);
		leftIcon = (ImageView) findViewById(R.id.image_state_left);
		actionIcon = (ImageView) findViewById(R.id.btn_action);
		leftLabel = (TextView) findViewById(R.id.text_left);
		rightIcon = (ImageView) findViewById(R.id.image_state_right);
		rightLabel = (TextView) findViewById(R.id.text_right);
		actionButton = (Button) findViewById(R.id.btn_submit);
		parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
		overScrollLayout = (OverScrollLayout) findViewById(R.id.over_scroll_layout);

		startText.setOnClickListener(this);
		carTypeText.setOnClickListener(this);
		actionIcon.setOnClickListener(this);

		loadingDialog = new DialogFactory().createLoadingDialog(this);
		// Entries offered by the car-type picker. They are loaded once here, so showCarTypePicker
		// depends on initViews having run.
		carTypes = getResources().getStringArray(R.array.car_type_list);
		active = true;
	}

	/**
	 * Builds a password dialog whose input goes to CallCarPasswordCallback. msg is not used in
	 * building it.
	 */
	void showErrorDialog(String msg) {
		errorDialog = DialogHelper.createPasswordDialog(this, R.string.tip_warm,
				R.string.cancel,
				R.string.text_input_you_password, "",
				new CallCarPasswordCallback(this), "不显示");
		MisarelViewHelper.show(errorDialog);
	}

	private void setClickEnabled(boolean enabled) {
		startText.setClickable(enabled);
		actionIcon.setClickable(enabled);
	}

	/**
	 * Any earlier confirm dialog is dismissed and dropped first, so at most one is on screen.
	 * Closing the new one triggers CallCarDismissListener.
	 */
	final void showConfirmDialog(String msg) {
		if (confirmDialog != null) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}
		confirmDialog = DialogHelper.createTitledConfirmDialog(this, "提示", msg, "确认",
				new CallCarDismissListener(this));
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * Hands tip to delayHandler as obj, with what=11 and a delay of 5000 ms.
	 */
	final void sendDelayedMessage(String tip) {
		Message message = Message.obtain();
		message.what = 11;
		message.obj = tip;
		delayHandler.sendMessageDelayed(message, 5000);
	}

	final void resetStatusViews() {
		leftLabel.setTextColor(getResources().getColor(R.color.text_black));
		rightLabel.setTextColor(getResources().getColor(R.color.text_black));
		leftIcon.setImageResource(R.drawable.empty);
		rightIcon.setImageResource(R.drawable.empty);
	}

	/**
	 * A car counts as selected whenever the shown text differs from the "select car first" prompt,
	 * so any other text passes, even an empty string.
	 */
	private boolean hasCarSelected() {
		String carId = carTypeText.getText().toString();
		String checkTip = getResources().getString(
				R.string.text_select_car_first);
		return !checkTip.equals(carId);
	}

	private void showCarTypePicker() {
		CarTypePicker carTypePicker = new CarTypePicker(this);
		carTypePicker.setItems(carTypes);
		carTypePicker.setListener(carSelectListener);
		carTypePicker
				.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Hides the start text (which makes onClick ignore taps), locks the car-type choice, and
	 * queues what=2 on checkHandler after 5 s.
	 */
	final void showProgress() {
		carTypeText.setClickable(false);
		progressLayout.setVisibility(View.VISIBLE);
		startText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		stateIcon.setImageResource(R.drawable.state_car_check);
		statusText.setTextColor(getResources().getColor(
				R.color.text_black_depth));
		checkHandler.sendEmptyMessageDelayed(2, 5000);
	}

	/**
	 * Reverses showProgress. It also attaches the over-scroll listener and sets scrollReady, so
	 * over-scroll only has an effect after a check has finished.
	 */
	final void showReady() {
		carTypeText.setClickable(true);
		rightLabel.setTextColor(getResources()
				.getColor(R.color.text_black_depth));
		rightIcon.setImageResource(R.drawable.state_car_check);
		progressBar.setVisibility(View.GONE);
		startText.setText(R.string.text_rotate_call_car);
		startText.setVisibility(View.VISIBLE);
		overScrollLayout.setOnOverScrollListener(overScrollListener);
		scrollReady = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.text_car_no:
			showCarTypePicker();
			break;
		case R.id.text_start:
			// The start text is GONE while progress shows, so this check drops taps during a
			// running check. The btn_action case below follows the same rule.
			if (startText.getVisibility() != View.GONE) {
				if (hasCarSelected()) {
					sendCarStatusRequest(checkHandler, 102);
				} else {
					showToast(R.string.text_select_car_first);
				}
			}
			break;
		case R.id.btn_action:
			if (startText.getVisibility() != View.GONE) {
				if (hasCarSelected()) {
					sendCarStatusRequest(checkHandler, 102);
				} else {
					showToast(R.string.text_select_car_first);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_car);
		Logger.setEnabled(true);
		initViews();
		// The loading dialog is shown before the first status request. It is not dismissed
		// anywhere in this class.
		loadingDialog.show();
		// 车辆状态检测请求
		sendCarStatusRequest(checkHandler, 101);
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();
		active = false;
	}


}
