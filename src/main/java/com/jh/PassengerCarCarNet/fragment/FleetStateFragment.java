/*
 * Drives the main vehicle-state page: the selected car's name, a paged menu of remote commands
 * chosen for that car's model, a control view with tire pressure and AC indicators, and a car
 * picker popup. Picking a menu label in handleAction stores a numeric pendingAction and then asks
 * for confirmation or first queries the car state. The result later arrives as a broadcast that
 * FleetStateBroadcastReceiver matches against pendingAction. Network calls go through the CarApi
 * singleton, whose response handlers report back through the Handler fields created with the
 * fragment. showCarInfo and refreshControls use views and the popup that initViews creates in
 * onActivityCreated, so that method must have run before them.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.AirActivity;
import com.jh.PassengerCarCarNet.activity.AirConditionActivity;
import com.jh.PassengerCarCarNet.activity.CarCheckActivity;
import com.jh.PassengerCarCarNet.activity.SeatHeatingActivity;
import com.jh.PassengerCarCarNet.activity.SeatVentilationActivity;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.view.ItemListPopup;
import com.jh.PassengerCarCarNet.view.TemperatureListener;
import com.jh.PassengerCarCarNet.view.TemperaturePopup;
import com.jh.PassengerCarCarNet.view.VehicleControlView;

import app.adapter.IndexCallback;
import app.response.CallCarCallback;
import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.response.GetPassengerCarsResponseHandler;
import app.response.InstructionStatusResponseHandler;
import app.response.SetSafeKeyResponseHandler;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.DialogFactory;
import app.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for its own views and as the IndexCallback of the car picker, so
 * onClick and onIndexSelected are the entry points for user input besides the menu slot listeners.
 */
public class FleetStateFragment extends Fragment implements View.OnClickListener, IndexCallback {
	private static final String TAG = "FleetStateFragment";

	Dialog inputDialog;
	Dialog choiceDialog;
	Dialog errorDialog;
	/**
	 * Blocking dialog shown while a query runs; dismissProgress closes it and sets the field back
	 * to null.
	 */
	Dialog progressDialog;
	private DialogFactory dialogFactory;

	RelativeLayout controlLayout;

	ViewPager viewPager;
	LinearLayout dotLayout;
	ImageView dotView;
	TextView statusText;
	TextView plateText;
	TextView carNameText;
	private View carSelectView;
	ImageView arrowView;
    
	/**
	 * Car whose state is shown and commanded; it stays null until setUserVisibleHint finds a
	 * non-empty car list, and most actions show not_bound_car while it is null.
	 */
	CarInfo selectedCar;
	/**
	 * CarInfo entries from the application; positions here match positions in carNames and in the
	 * picker popup.
	 */
	ArrayList carInfos;
	
    /**
     * Code of the command or query whose result is awaited; FleetStateBroadcastReceiver matches
     * against it, and 9 means nothing is pending. handleAction sets 6, 0, 1, 14, 10, 4, 15, 5, 3,
     * 11 or 16, the query button sets 8, and showing or switching a car sets 7.
     */
    int pendingAction = 9;
    /**
     * Lets the car selector click open or close the picker.
     */
    boolean popupShowing = false;
    /**
     * Chooses which tire view is visible: true shows rl_tire_pressure, false shows
     * btn_tire_pressure; M4, M6, M432 and S3 force it to false.
     */
    private boolean showTirePressure = false;
    private MediaPlayer mediaPlayer;
    
    /**
     * Last known vehicle state; sendExtendedCommand and sendParamCommand do nothing while it is
     * null, and the receiver reads its remote boot status.
     */
    VehicleState carState;
    /**
     * Display strings of the form "demio plate", in carInfos order, fed to the picker popup.
     */
    private List carNames;
    
    /**
     * menuNames and menuIcons are parallel lists of labels and drawable ids that buildMenu empties
     * as it lays them out; allMenuNames holds the same labels in the same order and is not
     * consumed.
     */
    private ArrayList menuNames;
    ArrayList allMenuNames;
    private ArrayList menuIcons;
   	/**
   	 * One inflated page per four menu entries, shown through FleetPagerAdapter.
   	 */
   	ArrayList pageViews;
	
    private View anchorView;
    private View bottomLayout;
    private TextView bottomText;
    private ItemListPopup carPopup;
	private int selectedIndex;
	private boolean refreshPaused = false;
	
	/**
	 * Only while this is true does the receiver match command results; handleAction sets it to
	 * false before each new command.
	 */
	boolean waitingResult = false;
	
	TextView countText;
	VehicleControlView controlView;
	
	/**
	 * Number of menu pages, the ceiling of menuNames.size() / 4, which is also the number of
	 * indicator dots.
	 */
	int pageCount = 0;
	
	/**
	 * firstVisible skips setting pendingAction 7 on the first visible call; firstBuild lets
	 * refreshControls lay out the menu only once.
	 */
	private boolean firstVisible = true;
	private boolean firstBuild = true;
	
	TextView queryButton;
	String commandUuid;
	
	private BroadcastReceiver carStateReceiver;
	/**
	 * resetTimer replaces this Timer instead of reusing it, because a cancelled java.util.Timer
	 * rejects new tasks.
	 */
	Timer statusPollTimer = new Timer();
	
	/**
	 * Set back to 0 by resetTimer.
	 */
	int pollCount = 0;
	/**
	 * Last label passed to handleAction, stored even when no car is bound.
	 */
	String lastAction = null;
	/**
	 * Loaded from AppPrefs in onCreateView; when true, window down goes straight to the confirm
	 * dialog without the warning.
	 */
	boolean doNotShowTips = false;
	
	/**
	 * These handlers are built when the fragment is constructed, so each is tied to the looper of
	 * the constructing thread; CarApi response handlers and posted Runnables deliver through them.
	 */
	private Handler instructionHandler = new Handler(new FleetStateCallback(this));
	
    private Handler errorHandler = new Handler(new ErrorMessageHandler(this));
    
	Handler vehicleListHandler = new Handler(new VehicleListHandler(this));
	
	Handler statusHandler = new Handler(new StatusMessageHandler(this));
	
	private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener2(this);
   
    private TemperatureListener temperatureListener = new AcTemperatureListener(this);
    /**
     * Receives CallCarCallback replies and carries reloadTask, which each send method posts 60 s
     * ahead and the receiver removes when the result arrives.
     */
    Handler commandHandler = new Handler(new CommandResultCallback(this));
    /**
     * Posted on statusHandler with a 60 s delay whenever a status query starts (showing or
     * switching a car, start, stop, the query button); onDestroy removes it.
     */
    Runnable timeoutTask = new CommandTimeoutTask(this);
    private Runnable connectTimeoutTask = new ConnectTimeoutTask(this);
    Runnable reloadTask = new ReloadTask(this);
	private Handler commandResultHandler = new Handler(new FleetCommandResultHandler(this));
	TimerTask statusPollTask = new RefreshTimerTask(this);
    Handler pollHandler = new Handler(new PollResultHandler(this));
    Handler refreshHandler = new Handler(new RefreshResultHandler(this));
   	

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment.
	 */
	public FleetStateFragment() {
	}
	
	/**
	 * Registers a PageChangeListener on the given pager; buildMenu later sets its own listener on
	 * viewPager.
	 */
	public FleetStateFragment(ViewPager pager) {
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Fills the name label and picker list for the application's current car and starts a status
	 * query in state 7. carInfos and selectedCar must already be set; setUserVisibleHint assigns
	 * both just before calling it.
	 */
	final void showCarInfo() {
		CarInfo carInfo = PassengerCarApplication.getInstance().getCurrentCarInfo();
		// The literal string "null" for model or plate is left out: demio "S4" with plate "null"
		// gives "S4 ", and both "null" gives an empty label.
		String name = "";
		if (!TextUtils.equals("null", carInfo.getDemio())) {
			name = name + carInfo.getDemio() + " ";
		}
		if (!TextUtils.equals("null", carInfo.getPlateNumber())) {
			name = name + carInfo.getPlateNumber();
		}
		carNameText.setText(name);
		
		// The dropdown arrow appears only when there is more than one car to pick from.
		if (carInfos.size() <= 1) {
			arrowView.setVisibility(View.GONE);
		} else {
			if (carInfos.size() == 0) {
				carNameText.setText("请绑定车辆");
			}
			arrowView.setVisibility(View.VISIBLE);
		}
		carNames = new ArrayList();
		int index = 0;
		// index stays 0 when no listed car has the current car's id, so the popup then highlights
		// the first entry.
		String vin = carInfo.getCarId() != null ? carInfo.getCarId() : "";
		for (int i = 0; i < carInfos.size(); i++) {
			CarInfo temp = (CarInfo) carInfos.get(i);
			// Picker entries are joined as they are, without the "null" filtering used for the
			// label above.
			String carName = temp.getDemio() + " " + temp.getPlateNumber();
			carNames.add(carName);
			if (vin != null && temp.getCarId().equals(vin)) {
				index = i;
			}
		}
		// In state 7 the receiver settles on the next broadcast with a "vin" extra; timeoutTask is
		// queued to run 60 s later.
		pendingAction = 7;
		statusHandler.postDelayed(timeoutTask, 60000L);
		queryCarState(selectedCar.getCarId(), 1, false);
		
		// The query button shows the querying label and stays unclickable; this method does not
		// enable it again.
		queryButton.setText(R.string.querying_status_label);
		queryButton.setClickable(false);
		carPopup.updateItems(carNames, index);
	}

	/**
	 * Sends a control command with an extra value, keyed by carState's VIN, and tags its
	 * CallCarCallback with 1. Nothing is sent and no timeout is posted while carState is null;
	 * otherwise reloadTask runs after 60 s unless the receiver removes it first.
	 */
	final void sendExtendedCommand(final int action, String vin, String password, String value) {
		if (carState != null) {
			commandHandler.postDelayed(reloadTask, 60000L);
			CarApi.getInstance().sendCarControlWithValue(getActivity(), carState.getVin(), action, vin, password, value, new CallCarCallback(commandHandler,
					1));
		}
	}

	/**
	 * Wraps the single key/value pair in one-element arrays. The callback is tagged with
	 * pendingAction as it is at call time, so pendingAction has to be set before this is called.
	 */
	final void sendParamCommand(final int action, String tempKey, String tempValue, String airKey) {
		if (carState != null) {
			commandHandler.postDelayed(reloadTask, 60000L);
			String[] temKeys = new String[] { tempKey };
			String[] temValues = new String[] { tempValue };
			CarApi.getInstance().sendCarControlMapWithUser(getActivity(), carState.getVin(), action, temKeys, temValues, airKey, new CallCarCallback(commandHandler,
					pendingAction));
		}
	}

	/**
	 * Uses selectedCar's id instead of carState, so it can send before any state has been loaded;
	 * resource is handed to CallCarCallback together with commandHandler.
	 */
	final void sendInstruction(final int action, final int resource, final String vin) {
		if (selectedCar != null) {
			commandHandler.postDelayed(reloadTask, 60000L);
			CarApi.getInstance().sendCarControl(getActivity(), selectedCar.getCarId(), action, vin, new CallCarCallback(commandHandler, resource));
		}
	}

	/**
	 * Lays menuNames and menuIcons onto pages of four slots, taking element 0 of each list for
	 * every filled slot. Both lists are therefore empty afterwards, and a second call without
	 * refilling them builds zero pages. The lists must be the same length and in matching order.
	 */
	private void buildMenu() {
		pageViews = new ArrayList();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Ceiling division: 10 entries give 10 % 4 = 2, so pageCount = 2 + 1 = 3 pages holding 4,
		// 4 and 2 entries; 8 entries give exactly 2 pages.
		if (menuNames.size() % 4 == 0) {
			pageCount = menuNames.size() / 4;
		} else {
			pageCount = (menuNames.size() / 4) + 1;
		}
		// With pageCount as the ceiling, every page has at least one entry left for slot one;
		// slots two to four are hidden once the lists run out.
		for (int i = 0; i < pageCount; i++) {
			View pageView = inflater.inflate(R.layout.menu_gv, null);
			TextView textView1 = (TextView) pageView.findViewById(R.id.textview1);
			ImageView imageView1 = (ImageView) pageView.findViewById(R.id.imageview1);
			textView1.setText((String) menuNames.get(0));
			imageView1.setBackgroundResource((Integer) menuIcons.get(0));
			imageView1.setOnClickListener(new SlotZeroClickListener(this));
			menuNames.remove(0);
			menuIcons.remove(0);
			TextView textView2 = (TextView) pageView.findViewById(R.id.textview2);
			ImageView imageView2 = (ImageView) pageView.findViewById(R.id.imageview2);
			if (menuNames.size() > 0) {
				textView2.setText((String) menuNames.get(0));
				imageView2.setBackgroundResource((Integer) menuIcons.get(0));
				imageView2.setOnClickListener(new SlotOneClickListener(this));
				menuNames.remove(0);
				menuIcons.remove(0);
			} else {
				textView2.setVisibility(View.GONE);
				imageView2.setVisibility(View.GONE);
			}
			TextView textView3 = (TextView) pageView.findViewById(R.id.textview3);
			ImageView imageView3 = (ImageView) pageView.findViewById(R.id.imageview3);
			if (menuNames.size() > 0) {
				textView3.setText((String) menuNames.get(0));
				imageView3.setBackgroundResource((Integer) menuIcons.get(0));
				imageView3.setOnClickListener(new SlotTwoClickListener(this));
				menuNames.remove(0);
				menuIcons.remove(0);
			} else {
				textView3.setVisibility(View.GONE);
				imageView3.setVisibility(View.GONE);
			}
			TextView textView4 = (TextView) pageView.findViewById(R.id.textview4);
			ImageView imageView4 = (ImageView) pageView.findViewById(R.id.imageview4);
			if (menuNames.size() > 0) {
				textView4.setText((String) menuNames.get(0));
				imageView4.setBackgroundResource((Integer) menuIcons.get(0));
				imageView4.setOnClickListener(new SlotThreeClickListener(this));
				menuNames.remove(0);
				menuIcons.remove(0);
			} else {
				textView4.setVisibility(View.GONE);
				imageView4.setVisibility(View.GONE);
			}
			pageViews.add(pageView);
		}
		// The adapter reads pageViews from this fragment, so the pages must be built before it is
		// attached.
		FleetPagerAdapter adapter = new FleetPagerAdapter(this);
		viewPager.setAdapter(adapter);
		// spacing_tiny converted to pixels, used both as the dot margin and by
		// DotIndicatorUpdater.
		int dp4 = (int) getResources().getDimension(R.dimen.spacing_tiny);
		viewPager.setOnPageChangeListener(new DotIndicatorUpdater(this, dp4));
		dotLayout.removeAllViews();
		// One dot per page, with only the first set to dot_on to match the pager's starting page
		// 0.
		for (int i = 0; i < pageCount; i++) {
			dotView = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = dp4;
			params.topMargin = dp4;
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_on);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_off);
			}
			dotLayout.addView(dotView, params);
		}
	}

	/**
	 * Closes any open input dialog before creating a new plate input dialog, so at most one is
	 * shown; confirming goes to PasswordConfirmListener, and vin and text are passed straight to
	 * the dialog factory.
	 */
	final void showConfirmDialog(String vin, String text) {
		if (inputDialog != null) {
			inputDialog.dismiss();
		}
		inputDialog = dialogFactory.createPlateInputDialog(getActivity(), R.string.dialog_confirm_action_title, 
				R.string.confirm_label, R.string.cancel_label, 
				vin, new PasswordConfirmListener(this), text);
		MisarelViewHelper.show(inputDialog);
	}

	final void showChoiceDialog(int tips) {
		choiceDialog = dialogFactory.createResTitleTwoButtonDialog(getActivity(), 
				tips, 
				R.string.confirm_label, 
				R.string.start_label, 
				new DismissDialogClickListener2(this), 
				new StartClickListener(this));
			MisarelViewHelper.show(choiceDialog);
	}
	
	/**
	 * The argument becomes the dialog's text while the vin slot is null; handleAction passes the
	 * menu label here.
	 */
	final void confirmAction(String vin) {
		showConfirmDialog(null, vin);
	}

	/**
	 * Shares the choiceDialog field with showChoiceDialog; handleAction uses it before window down
	 * unless doNotShowTips is set.
	 */
	private void showWarnDialog(int tips) {
		choiceDialog = dialogFactory.createResTitleTwoButtonDialog(getActivity(), tips, R.string.warn_confirm_label, R.string.cancel_label,
				new ConfirmActionClickListener(this),
				new ActionClickListener(this));
		MisarelViewHelper.show(choiceDialog);
	}
	
	/**
	 * Opens the picker under the car selector with the current car highlighted and its width
	 * matched to anchorView; does nothing while carInfos is null. Closing goes through the car
	 * selector branch in onClick.
	 */
	private void showSpinWindow() {
		Logger.debug(TAG, "showSpinWindow");
		if (carInfos != null) {
			int pos = 0;
			for (int i = 0; i < carInfos.size(); i++) {
				CarInfo pc = (CarInfo) carInfos.get(i);
				// pos stays 0 if the selected car's id is not found in the list.
				if (TextUtils.equals(pc.getCarId(), selectedCar.getCarId())) {
					pos = i;
					break;
				}
			}
			carPopup.setWidth(anchorView.getWidth());
			carPopup.updateItems(carNames, pos);
			carPopup.showAsDropDown(carSelectView);
			popupShowing = true;
			arrowView.setImageResource(R.drawable.arrow_up);
		}
	}
	
	/**
	 * Plays a file from the app's assets with one MediaPlayer, created on first use and reused
	 * after that. reset() returns an existing player to the idle state so setDataSource is allowed
	 * again. prepare() runs on the caller's thread, and an IOException such as a missing asset is
	 * only printed, so nothing plays. onDestroy releases the player.
	 */
	final void playAsset(String fileName) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		} else {
			mediaPlayer.reset();
		}
		AssetFileDescriptor descriptor;
		try {
			descriptor = getActivity().getAssets().openFd(fileName);
			// Offset and length are passed because an asset descriptor can point into the middle
			// of the packaged file.
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call builds a new popup; the chosen values go to temperatureListener.
	 */
	final void showTemperaturePopup() {
		TemperaturePopup dateAndTimePopup = new TemperaturePopup(getActivity());
		dateAndTimePopup.setListener(temperatureListener);
		dateAndTimePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
	}
	
	/**
	 * Does nothing once the fragment is detached and getActivity() is null.
	 */
	final void showToast(final int messageResource) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), messageResource, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Neither back nor an outside touch can cancel it, so it stays until dismissProgress runs.
	 */
	final void showLoading(String content) {
		progressDialog = dialogFactory.createMessageDialog(getActivity(), content);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		MisarelViewHelper.show(progressDialog);
	}
	
	/**
	 * Can be called repeatedly: after the first call progressDialog is null and later calls do
	 * nothing.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
	
	/**
	 * Keeps at most one message dialog by closing the previous one first; while detached the old
	 * dialog is still closed but no new one is shown.
	 */
	final void showMessage(String message) {
		if(errorDialog != null) {
			if(errorDialog.isShowing()) {
				errorDialog.dismiss();
			}
			errorDialog = null;
		}
		if(getActivity() != null) {
			errorDialog = dialogFactory.createHtmlSingleButtonDialog(getActivity(),
					message, "确认", new DialogDismissClickListener(this));
			MisarelViewHelper.show(errorDialog);
		}
	}

	/**
	 * Shows the bottom bar with the tip; this method never hides it again.
	 */
	final void showEmptyTip(String tip) {
		bottomText.setText(tip);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Used when a refresh fails: stops polling, closes the progress dialog and shows a toast.
	 */
	final void handleRefreshFailure() {
		resetTimer();
		dismissProgress();
		showToast("获取车辆最新状态失败");
	}
	
	/**
	 * Cancels and purges the poll timer, then builds a new Timer and a new StatusPollTask, because
	 * a cancelled Timer rejects tasks and a TimerTask cannot be scheduled twice. pollCount goes
	 * back to 0, and nothing is scheduled here.
	 */
	final void resetTimer() {
		if (statusPollTimer != null) {
			statusPollTimer.cancel();
			statusPollTimer.purge();
		}
		statusPollTimer = new Timer();
		statusPollTask = new StatusPollTask(this);
		pollCount = 0;
	}
	
	final void showToast(String message) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Posts RequestRunnable on a new Handler bound to the calling thread's looper after
	 * refreshInterval ms; vin and delay are only passed to the runnable. The receiver calls it
	 * with 0 and 1000.
	 */
	final void scheduleQuery(String vin, int delay, int refreshInterval) {
		new Handler().postDelayed(new RequestRunnable(this, vin, delay), refreshInterval);
	}
	
	/**
	 * delay is not a wait time but a tag for GetCarStatusResponseHandler, whose reply arrives on
	 * statusHandler; callers pass 1 for plain refreshes and 1919 before start or stop. With
	 * refresh true, recovery data is also requested, and its reply goes to a new Handler that
	 * nothing else references.
	 */
	final void queryCarState(String vin, int delay, boolean refresh) {
		CarApi.getInstance().getStatuses(vin, new GetCarStatusResponseHandler(statusHandler, delay));
		if (refresh) {
			CarApi.getInstance().getRecovery(vin, new CarRecoveryResponseHandler(new Handler()));
		}
	}
	
	/**
	 * Posts StatusRequestRunnable to the UI thread, so code on another thread can call this.
	 */
	final void queryInstructionResult() {
		getActivity().runOnUiThread(new StatusRequestRunnable(this));
	}
	
	/**
	 * Shows the control view and status text, then refills the menu lists and control view
	 * settings for selectedCar's demio. Unrecognised demio values and M432 leave the lists empty.
	 * Pages are laid out here only on the first call, so later callers such as onIndexSelected
	 * call buildMenu themselves.
	 */
	final void refreshControls() {
		controlView.setCanShow(true);
		statusText.setVisibility(View.VISIBLE);
		
		// The lists are cleared only when a car with a demio is set; otherwise they keep their
		// contents.
		if (selectedCar != null && selectedCar.getDemio() != null) {
			if(menuNames == null) {
				menuNames = new ArrayList();
			} else {
				menuNames.clear();
			}
			if(allMenuNames == null) {
				allMenuNames = new ArrayList();
			} else {
				allMenuNames.clear();
			}
	    	if(menuIcons == null) {
	    		menuIcons = new ArrayList();
	    	} else {
	    		menuIcons.clear();
	    	}
	    	
			// S2: five entries, cartype 4, no AC indicator; both tire views are hidden first, then
			// one is shown according to showTirePressure.
			if ("S2".equals(selectedCar.getDemio())) {
				controlView.setCartype(4);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("升窗");
				menuNames.add("降窗");
				menuNames.add("寻车");
				allMenuNames.addAll(menuNames);
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_up);// up
				menuIcons.add(R.drawable.sp_down);// down
				menuIcons.add(R.drawable.sp_looking_car);// seek
				
				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				if (showTirePressure) {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				} else {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.VISIBLE);
				}
				controlView.setShowAcState(false);
			} else if ("S7".equals(selectedCar.getDemio())) {
				// S7: eight base entries plus three when configCode is "qjb"; allMenuNames is
				// filled after those extras so it matches menuNames. The other listed config codes
				// add nothing.
				controlView.setCartype(3);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("启动");
				menuNames.add("熄火");
				menuNames.add("升窗");
				menuNames.add("降窗");
				menuNames.add("寻车");
				menuNames.add("空调");
				
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_start);// start
				menuIcons.add(R.drawable.sp_stop);// stop
				menuIcons.add(R.drawable.sp_up);// up
				menuIcons.add(R.drawable.sp_down);// down
				menuIcons.add(R.drawable.sp_looking_car);// seek
				menuIcons.add(R.drawable.slot_acronditioning);//空调
				if ("qjb".equals(selectedCar.getConfigCode())) {
					menuNames.add("座椅加热");
					menuNames.add("座椅通风");
					menuNames.add("空气净化器");

					menuIcons.add(R.drawable.slot_seat_heating);// seatheat
					menuIcons.add(R.drawable.slot_seat_ventilation);// ventilation
					menuIcons.add(R.drawable.sp_air_purifier);// purifier
				} else if ("zzb".equals(selectedCar.getConfigCode()) || "zlb".equals(selectedCar.getConfigCode())) {
				} else if ("zhb".equals(selectedCar.getConfigCode())) {
				}

				if (showTirePressure) {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				} else {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.VISIBLE);
				}
				allMenuNames.addAll(menuNames);
				controlView.setShowAcState(true);
				
			} else if ("M4".equals(selectedCar.getDemio())) {
				// M4, and M6 below with cartype 5, offer only 开锁, 闭锁 and 寻车, hide both tire views
				// and switch tire display off.
				controlView.setCartype(1);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("寻车");
				allMenuNames.addAll(menuNames);
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_looking_car);// seek

				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				showTirePressure = false;
				controlView.setShowingtirepressure(false);
				controlView.setShowAcState(false);
			} else if ("M6".equals(selectedCar.getDemio())) {
				controlView.setCartype(5);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("寻车");
				allMenuNames.addAll(menuNames);
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_looking_car);// seek

				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				showTirePressure = false;
				controlView.setShowingtirepressure(false);
				controlView.setShowAcState(false);
			}
			else if ("M432".equals(selectedCar.getDemio())) {
				// M432 uses cartype 5 like M6 but adds no menu entries, so a menu built from these
				// lists has zero pages.
				controlView.setCartype(5);
				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				showTirePressure = false;
				controlView.setShowingtirepressure(false);
				controlView.setShowAcState(false);
			}
			else if ("S4".equals(selectedCar.getDemio())) {
				// S4: ten entries, including trunk open and air purifier, with the AC indicator
				// shown.
				controlView.setCartype(3);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("启动");
				menuNames.add("熄火");
				menuNames.add("升窗");
				menuNames.add("降窗");
				menuNames.add("寻车");
				menuNames.add("开启后备箱");
				menuNames.add("空调");
				menuNames.add("空气净化器");
				allMenuNames.addAll(menuNames);
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_start);// start
				menuIcons.add(R.drawable.sp_stop);// stop
				menuIcons.add(R.drawable.sp_up);// up
				menuIcons.add(R.drawable.sp_down);// down
				menuIcons.add(R.drawable.sp_looking_car);// seek
				menuIcons.add(R.drawable.slot_open_dickey);// opendickey
				menuIcons.add(R.drawable.slot_acronditioning);//空调
				menuIcons.add(R.drawable.sp_air_purifier);//空气净化器

				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				if (showTirePressure) {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				} else {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.VISIBLE);
				}
				controlView.setShowAcState(true);
			} else if ("T6".equals(selectedCar.getDemio())) {
				// T6 has the same five entries as S2 but uses cartype 7.
				controlView.setCartype(7);
				menuNames.add("开锁");
				menuNames.add("闭锁");
				menuNames.add("升窗");
				menuNames.add("降窗");
				menuNames.add("寻车");
				allMenuNames.addAll(menuNames);
				menuIcons.add(R.drawable.sp_unlock);// openlock
				menuIcons.add(R.drawable.sp_lock);// closelock
				menuIcons.add(R.drawable.sp_up);// up
				menuIcons.add(R.drawable.sp_down);// down
				menuIcons.add(R.drawable.sp_looking_car);// seek

				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				if (showTirePressure) {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
				} else {
					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.VISIBLE);
				}
				controlView.setShowAcState(false);
			}
			
			else if("S3".equals(selectedCar.getDemio())){
				// S3 is split by modelCode: "S3_2017_808" gets five entries and cartype 6, and any
				// other S3 gets those plus trunk open and cartype 2; both hide tire pressure.
				if("S3_2017_808".equals(selectedCar.getModelCode())){
					controlView.setCartype(6);
					menuNames.add("开锁");
					menuNames.add("闭锁");
					menuNames.add("升窗");
					menuNames.add("降窗");
					menuNames.add("寻车");
					allMenuNames.addAll(menuNames);
					menuIcons.add(R.drawable.sp_unlock);// openlock
					menuIcons.add(R.drawable.sp_lock);// closelock
					menuIcons.add(R.drawable.sp_up);// up
					menuIcons.add(R.drawable.sp_down);// down
					menuIcons.add(R.drawable.sp_looking_car);// seek

					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
					showTirePressure = false;
					controlView.setShowingtirepressure(false);
					controlView.setShowAcState(false);
					
				}else{
					controlView.setCartype(2);
					menuNames.add("开锁");
					menuNames.add("闭锁");
					menuNames.add("升窗");
					menuNames.add("降窗");
					menuNames.add("寻车");
					menuNames.add("开启后备箱");
					allMenuNames.addAll(menuNames);
					menuIcons.add(R.drawable.sp_unlock);// openlock
					menuIcons.add(R.drawable.sp_lock);// closelock
					menuIcons.add(R.drawable.sp_up);// up
					menuIcons.add(R.drawable.sp_down);// down
					menuIcons.add(R.drawable.sp_looking_car);// seek
					menuIcons.add(R.drawable.slot_open_dickey);// opendickey

					getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.GONE);
					getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.GONE);
					showTirePressure = false;
					controlView.setShowingtirepressure(false);
					controlView.setShowAcState(false);		
				}
			}
		}
		
		// Apart from this first call, the lists filled above stay unused until someone calls
		// buildMenu.
		if (firstBuild) {
			buildMenu();
			firstBuild = false;
		}
		Log.i("cartype", "=========" + controlView.getCartype());
		controlView.resetAnimation();
	}
	
	/**
	 * Finds every view, lays out a default menu of all fifteen commands and creates the car
	 * picker. The control view and status text start hidden until refreshControls shows them.
	 */
	private void initViews(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.vPage);
		dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
		
		controlLayout = (RelativeLayout) view.findViewById(R.id.fleet_control_layout);
		// An alpha of 80 out of 255 makes the control panel background mostly transparent.
		controlLayout.getBackground().setAlpha(80);
		
		if(menuNames == null) {
			menuNames = new ArrayList();
		} else {
			menuNames.clear();
		}
		if(allMenuNames == null) {
			allMenuNames = new ArrayList();
		} else {
			allMenuNames.clear();
		}
    	if(menuIcons == null) {
    		menuIcons = new ArrayList();
    	} else {
    		menuIcons.clear();
    	}
    	menuNames.add("开锁");
		menuNames.add("闭锁");
		menuNames.add("启动");
		menuNames.add("熄火");
		menuNames.add("升窗");
		menuNames.add("降窗");
		menuNames.add("开天窗");
		menuNames.add("关天窗");
		menuNames.add("寻车");	
		menuNames.add("开启后备箱");
		menuNames.add("关闭后备箱");
		menuNames.add("空调");	
		menuNames.add("座椅加热");
		menuNames.add("座椅通风");
		menuNames.add("空气净化器");

    	allMenuNames.addAll(menuNames);
    	menuIcons.add(R.drawable.sp_unlock);// openlock
		menuIcons.add(R.drawable.sp_lock);// closelock
		menuIcons.add(R.drawable.sp_start);// start
		menuIcons.add(R.drawable.sp_stop);// stop
		menuIcons.add(R.drawable.sp_up);// up
		menuIcons.add(R.drawable.sp_down);// down
		menuIcons.add(R.drawable.sp_open_sunroof);//opensunroof
		menuIcons.add(R.drawable.sp_close_sunroof);//closesunroof
		menuIcons.add(R.drawable.sp_looking_car);// seek
		menuIcons.add(R.drawable.slot_open_dickey);//opendicky
		menuIcons.add(R.drawable.slot_close_dickey);//closedicky
		menuIcons.add(R.drawable.slot_acronditioning);//空调
		menuIcons.add(R.drawable.slot_seat_heating);//座椅加热
		menuIcons.add(R.drawable.slot_seat_ventilation);//座椅通风
		menuIcons.add(R.drawable.sp_air_purifier);//空气净化器
		
		// Fifteen entries give pageCount 4, with 4, 4, 4 and 3 slots used; firstBuild is still
		// true, so the first refreshControls lays the menu out again.
		buildMenu();
		
		statusText = (TextView) view.findViewById(R.id.tv_status);
		carNameText = (TextView) view.findViewById(R.id.tv_car_name);
		arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
		carSelectView = view.findViewById(R.id.car_select_layout);
		carSelectView.setOnClickListener(this);
		queryButton = (TextView) view.findViewById(R.id.tv_query);
		queryButton.setOnClickListener(this);
		anchorView = view.findViewById(R.id.fragment_layout);
		
		carPopup = new ItemListPopup(getActivity());
		carPopup.setListener(this);
		carPopup.setOnDismissListener(dismissListener);
		plateText = (TextView) view.findViewById(R.id.tv_plate);
		view.findViewById(R.id.car_check_layout).setOnClickListener(this);
		countText = (TextView) view.findViewById(R.id.tv_check_count);
		countText.setOnClickListener(this);
		countText.setText(String.format(getString(R.string.check_message), 0));
		controlView = (VehicleControlView) view.findViewById(R.id.control_view);
		// Tire values start at zero, and setCanShow(false) keeps the control view hidden until
		// refreshControls turns it on.
		controlView.setTireValues(0, 0, 0);
		controlView.setCanShow(false);
		statusText.setVisibility(View.GONE);
		
		view.findViewById(R.id.rl_tire_pressure).setOnClickListener(this);
		view.findViewById(R.id.btn_tire_pressure).setOnClickListener(this);
		
		bottomLayout = view.findViewById(R.id.bottom_layout);
		bottomText = (TextView) view.findViewById(R.id.tv_bottom);
	}

	/**
	 * Maps a menu label to an action, and every branch needs selectedCar or shows not_bound_car.
	 * Commands set waitingResult to false and pendingAction to the code the receiver expects, then
	 * ask for confirmation. Start and stop fetch the car state first. The climate, seat and
	 * purifier labels open their own activities with the car id in "carinfo", and unlisted labels
	 * only update lastAction.
	 */
	final void handleAction(String action) {
		lastAction = action;
		if (action.equals("开锁")) {
			if (selectedCar != null) {
				waitingResult = false;
				// The receiver pairs 6 with broadcast action "2".
				pendingAction = 6;
				confirmAction("开锁");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("闭锁")) {
			if (selectedCar != null) {
				waitingResult = false;
				// The receiver pairs 0 with broadcast action "1".
				pendingAction = 0;
				confirmAction("闭锁");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("启动")) {
			if (selectedCar != null) {
				waitingResult = false;
				// Start (1) and stop (14 below) show no confirm dialog here: they request car
				// state with tag 1919, queue timeoutTask for 60 s and show a loading dialog.
				pendingAction = 1;
				queryCarState(selectedCar.getCarId(), 1919, false);
				statusHandler.postDelayed(timeoutTask, 60000L);
				showLoading("正在获取当前车辆状态");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("熄火")) {
			if (selectedCar != null) {
				waitingResult = false;
				pendingAction = 14;
				queryCarState(selectedCar.getCarId(), 1919, false);
				statusHandler.postDelayed(timeoutTask, 60000L);
				showLoading("正在获取当前车辆状态");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("降窗")) {
			if (selectedCar != null) {
				waitingResult = false;
				pendingAction = 10;
				// Window down shows a warning first unless doNotShowTips is set; both paths keep
				// pendingAction 10, which pairs with action "7".
				if (!doNotShowTips) {
					showWarnDialog(R.string.down_window_warn_message);
				} else {
					confirmAction("降窗");
				}
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("升窗")) {
			if (selectedCar != null) {
				waitingResult = false;
				pendingAction = 4;
				confirmAction("升窗");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		}else if (action.equals("开天窗")) {
			if (selectedCar != null) {
				waitingResult = false;
				// 15 and 5 below both pair with broadcast action "19"; only the stored code tells
				// open from close.
				pendingAction = 15;
				confirmAction("开天窗");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
			
		}else if (action.equals("关天窗")) {
			if (selectedCar != null) {
				waitingResult = false;
				pendingAction = 5;
				confirmAction("关天窗");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
			
		} else if (action.equals("寻车")) {
			if (selectedCar != null) {
				waitingResult = false;
				// The receiver pairs 3 with broadcast action "3".
				pendingAction = 3;
				confirmAction("寻车");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("开启后备箱")) {
			if (selectedCar != null) {
				waitingResult = false;
				// 11 pairs with action "8", and 16 below with action "9".
				pendingAction = 11;
				confirmAction("开启后备箱");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		}else if(action.equals("关闭后备箱")){
			if (selectedCar != null) {
				waitingResult = false;
				pendingAction = 16;
				confirmAction("关闭后备箱");
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		}else if (action.equals("空调")) {
			if (selectedCar != null) {
				// These four labels set no pendingAction; the opened activity gets only the car
				// id.
				Intent intent = new Intent(getActivity(), AirConditionActivity.class);
				intent.putExtra("carinfo", selectedCar.getCarId());
				startActivity(intent);
				
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("座椅加热")) {
			if (selectedCar != null) {
				Intent intent = new Intent(getActivity(), SeatHeatingActivity.class);
				intent.putExtra("carinfo", selectedCar.getCarId());
				startActivity(intent);
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("座椅通风")) {
			if (selectedCar != null) {
				Intent intent = new Intent(getActivity(), SeatVentilationActivity.class);
				intent.putExtra("carinfo", selectedCar.getCarId());
				startActivity(intent);
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		} else if (action.equals("空气净化器")) {
			if (selectedCar != null) {
				Intent intent = new Intent(getActivity(), AirActivity.class);
				intent.putExtra("carinfo", selectedCar.getCarId());
				startActivity(intent);
			} else {
				showMessage(getActivity().getString(R.string.not_bound_car));
			}
		}
	}

	/**
	 * Called by the picker with the chosen position; positions past the end of carInfos are
	 * ignored. It switches selectedCar, stores it as the default on the server and in AppPrefs,
	 * rebuilds controls and menu, updates the name label and starts a status query in state 7.
	 */
	@Override
	public void onIndexSelected(final int position) {
		if (carInfos.size() > position) {
			selectedIndex = position;
			
			// refresh is true only when a different car was picked, and then queryCarState also
			// requests recovery data; selectedCar must be non-null here.
			boolean refresh = !selectedCar.getCarId().equals(((CarInfo) carInfos.get(position)).getCarId());
			selectedCar = (CarInfo) carInfos.get(position);
			CarApi.getInstance().setDefaultCar(getActivity(), selectedCar.getCarId(), new SetSafeKeyResponseHandler(new Handler()));
			refreshControls();
			// refreshControls refills the lists but lays out pages only once, so this call builds
			// the new car's menu.
			buildMenu();
			
			String name = "";
			if (!TextUtils.equals("null", selectedCar.getDemio())) {
				name = name + selectedCar.getDemio() + " ";
			}
			if (!TextUtils.equals("null", selectedCar.getPlateNumber())) {
				name = name + selectedCar.getPlateNumber();
			}
			
			carNameText.setText(name);
			AppPrefs.getInstance(getActivity()).setDefaultCar(selectedCar.getCarId());
			dismissProgress();
			refreshPaused = false;
			pendingAction = 7;
			statusHandler.postDelayed(timeoutTask, 60000L);
			queryCarState(selectedCar.getCarId(), 1, refresh);
			queryButton.setClickable(false);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
	}

	@Override
	public void onClick(View v) {
		// Every click is dropped with a toast while there is no network, including local toggles
		// such as the tire view.
		if (!CommonUtils.isNetworkConnected(getActivity())) {
			showToast("手机网络不可用！");
		} else {
			if (pendingAction != 7) {
			}
			switch (v.getId()) {
			case R.id.car_select_layout:
				// The selector toggles the popup; closing it here also resets the arrow and
				// popupShowing.
				if (!popupShowing) {
					showSpinWindow();
				} else {
					arrowView.setImageResource(R.drawable.arrow_down);
					carPopup.dismiss();
					popupShowing = false;
				}
				break;
			case R.id.tv_check_count:
			case R.id.car_check_layout:
				if (selectedCar != null) {
					Intent intent = new Intent(getActivity(), CarCheckActivity.class);
					intent.putExtra("vin", selectedCar.getCarId());
					intent.putExtra("carType", selectedCar.getDemio());
					intent.putExtra("modelCode", selectedCar.getModelCode());
					startActivity(intent);
				}else{
					showMessage(getActivity().getString(R.string.not_bound_car));
				}
				break;
			case R.id.rl_tire_pressure:
				// The two tire views swap: clicking the visible one hides it, shows the other and
				// updates the control view to match showTirePressure.
				showTirePressure = false;
				v.setVisibility(View.GONE);
				getView().findViewById(R.id.btn_tire_pressure).setVisibility(View.VISIBLE);
				controlView.setShowingtirepressure(false);
				controlView.resetAnimation();
				break;
			case R.id.btn_tire_pressure:
				showTirePressure = true;
				v.setVisibility(View.GONE);
				getView().findViewById(R.id.rl_tire_pressure).setVisibility(View.VISIBLE);
				controlView.setShowingtirepressure(true);
				controlView.resetAnimation();
				break;
			case R.id.tv_query:
				if (selectedCar != null) {
					// In state 8 the receiver takes the next broadcast with a "vin" extra as the
					// answer, shows query_status_success and fetches fresh state. The request's
					// own reply goes to instructionHandler, and timeoutTask is queued for 60 s.
					pendingAction = 8;
					showLoading("正在获取车辆状态，请稍候…");
					CarApi.getInstance().getCarStatus(getActivity(), selectedCar.getCarId(), PassengerCarApplication.getInstance().getBaseUrl(), 
							new InstructionStatusResponseHandler(instructionHandler));
					statusHandler.postDelayed(timeoutTask, 60000L);
					queryButton.setText(R.string.querying_status_label);
					queryButton.setClickable(false);
				}else{
					showMessage(getActivity().getString(R.string.not_bound_car));
				}
				break;
			default:
				break;
					
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater mLi = LayoutInflater.from(getActivity());
		View view = mLi.inflate(R.layout.fragment_main_page, null);
		// The dialog helpers use this factory, so they need onCreateView to have run.
		dialogFactory = new DialogFactory();
		AppPrefs prefs = AppPrefs.getInstance(getActivity());
		// Loaded each time the view is created.
		doNotShowTips = prefs.isDoNotShowTips();
		// The API token is taken from preferences only when CarApi has none, so an existing
		// in-memory token is kept.
		if (CarApi.getInstance().getToken() == null) {
			CarApi.getInstance().setToken(prefs.getToken());
		}
		return view;
	}

	/**
	 * Releases what the fragment holds: control view bitmaps, the receiver if it is still
	 * registered, the pending timeoutTask, the poll timer and the media player.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		controlView.recycleBitmaps();
		if (carStateReceiver != null) {
			getActivity().unregisterReceiver(carStateReceiver);
			carStateReceiver = null;
		}
		statusHandler.removeCallbacks(timeoutTask);
		resetTimer();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * When the application flags a plate change, the car list is fetched again with results sent
	 * to vehicleListHandler, and the flag is cleared so this happens once per change; a selected
	 * car's state is queried on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.d("jdoe", "FleetState onResume");
		if(PassengerCarApplication.getInstance().isPlateChanged()){
			Log.d("jdoe", "FleetState onResume1111");
			CarApi.getInstance().getMyCars(getActivity(), new GetPassengerCarsResponseHandler(vehicleListHandler));
			PassengerCarApplication.getInstance().setPlateChanged(false);
		}
		if (selectedCar != null) {
			Log.d("jdoe", "FleetState onResume2222");
			queryCarState(selectedCar.getCarId(), 1, false);
		}
	}

	/**
	 * Registers a new FleetStateBroadcastReceiver each time the page becomes visible and
	 * unregisters it when hidden, so results are handled only while visible. When visible it also
	 * reloads the car list from the application and, if the list is non-empty, selects the current
	 * car and refreshes the name, picker and controls.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			carStateReceiver = new FleetStateBroadcastReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.jh.PassengerCarCarNet.carstate");
			getActivity().registerReceiver(carStateReceiver, filter);
			
			// The first visible call, or one with no car selected, leaves pendingAction as it is;
			// later calls set state 7.
			if (firstVisible || selectedCar == null) {
				firstVisible = false;
			} else {
				pendingAction = 7;
			}
			carInfos = PassengerCarApplication.getInstance().getCarList();
			// With no cars the method returns with the receiver registered and nothing shown; the
			// receiver skips broadcasts while selectedCar is null.
			if (carInfos == null || carInfos.size() == 0) {
				
				return;
			}
			
			selectedCar = PassengerCarApplication.getInstance().getCurrentCarInfo();
			showCarInfo();
			refreshControls();
		} else {
			// When hidden, polling stops and the receiver is removed if it is registered.
			resetTimer();
			if (carStateReceiver != null) {
				getActivity().unregisterReceiver(carStateReceiver);
				carStateReceiver = null;
			}
		}
	}
}
