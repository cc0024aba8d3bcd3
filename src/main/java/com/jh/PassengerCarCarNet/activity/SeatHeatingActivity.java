/*
 * Shows the seat heating screen and lets the user pick a heat level for the left and right seats
 * on two wheels. On creation it reads the car id from the intent, asks the car API for the car's
 * status and recovery data, and listens for a car-state broadcast. The heat button opens a
 * confirmation dialog, and the separate listener, handler and task classes drive the later steps,
 * such as the password prompt, sending commands, timeouts and icon refresh. Those steps share this
 * activity's fields: the level codes, the dialogs, the timer and the elapsed-seconds counter.
 * sendCommand arms a 60-second timeout before each request, and onDestroy removes that timeout,
 * stops the timer and unregisters the receiver.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.response.CallCarCallback;
import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.GetCarStatusResponseHandler;
import app.util.Logger;
import wheel.ArrayWheelAdapter;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 座椅加热
 */
public class SeatHeatingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The index into this array is the level code used throughout: refreshHeatIcons shows the high
     * drawable for 0, middle for 1, low for 2 and no icon for 3, so the order here must match
     * those cases.
     */
    private static final String[] levelNames = new String[] {"高", "中", "低", "关",};
    String carInfo;
    ImageView leftHeatIcon;
    ImageView rightHeatIcon;
    VehicleState carStatus;
    private Button heatButton;
    WheelView leftLevelWheel;
    WheelView rightLevelWheel;
    private ArrayWheelAdapter leftAdapter;
    private ArrayWheelAdapter rightAdapter;
    boolean highlighted;
    Dialog confirmDialog;
    Dialog messageDialog;
    Dialog promptDialog;
    String pendingCommand;
    private BroadcastReceiver carStateReceiver;
    Dialog spareDialog;
    /**
     * Level codes for each seat start at 3, so the icons begin blank and agree with each wheel's
     * starting item 3.
     */
    int leftTemp = 3;
    int rightTemp = 3;
    /**
     * A Timer cannot schedule tasks after it has been cancelled, which is why resetTimer builds a
     * new one instead of reusing it.
     */
    Timer timer = new Timer();
    int elapsedSeconds = 0;
    boolean waitingResponse = false;
    private WheelScrollListener wheelChangeListener = new SeatHeatingWheelListener(this);
    /**
     * Each Handler built here takes the looper of the thread that constructs the activity, so its
     * callback runs on the main thread.
     */
    private Handler responseHandler = new Handler(new SeatHeatingStatusHandler(this));
    Handler timeoutHandler = new Handler(new SeatHeatingControlHandler(this));
    private Handler uiHandler = new Handler(new SeatHeatingVerifyHandler(this));
    Runnable timeoutTask = new SeatHeatingTimeoutTask(this);
    TimerTask tickTask = new SeatHeatingRefreshTimerTask(this);
    Handler stateHandler = new Handler(new SeatHeatingBroadcastHandler(this));

    /**
     * 初始化视图
     */
    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("座椅加热");
        findViewById(R.id.back).setOnClickListener(this);
        ((ImageView) findViewById(R.id.password)).setOnClickListener(new SeatHeatingConfirmClickListener(this));
        leftHeatIcon = (ImageView) findViewById(R.id.leftSeat);
        rightHeatIcon = (ImageView) findViewById(R.id.rightSeat);
        heatButton = (Button) findViewById(R.id.heat);
        heatButton.setOnClickListener(this);

        leftLevelWheel = (WheelView) findViewById(R.id.leftSeatHeatLevels);
        leftAdapter = new ArrayWheelAdapter(this, levelNames);
        leftAdapter.setItemResource(R.layout.view_wheel_text_item);
        leftAdapter.setItemTextResource(R.id.itemText);
        leftLevelWheel.setViewAdapter(leftAdapter);
        leftLevelWheel.setCyclic(false);
        // Item 3 lines the wheel up with the default leftTemp of 3, which shows no heat icon.
        leftLevelWheel.setCurrentItem(3);
        // This one listener instance is registered on both wheels.
        leftLevelWheel.addScrollingListener(wheelChangeListener);

        rightLevelWheel = (WheelView) findViewById(R.id.rightSeatHeatLevels);
        rightAdapter = new ArrayWheelAdapter(this, levelNames);
        rightAdapter.setItemResource(R.layout.view_wheel_text_item);
        rightAdapter.setItemTextResource(R.id.itemText);
        rightLevelWheel.setViewAdapter(leftAdapter);
        rightLevelWheel.setCyclic(false);
        rightLevelWheel.setCurrentItem(3);
        rightLevelWheel.addScrollingListener(wheelChangeListener);
    }

    /**
     * 显示控制对话框
     */
    private void showControlDialog(int command) {
        // The command argument is the string resource shown as the dialog text, and the two
        // listeners are passed in the same order as the cancel and OK labels.
        confirmDialog =
                DialogHelper
                        .createTwoButtonDialog(this, command, R.string.cancel, R.string.ok, new SeatHeatingCancelListener(this),
                                new SeatHeatingDismissListener(this));
        MisarelViewHelper.show(confirmDialog);
    }

    /**
     * 发送控制车辆指令
     */
    final void sendCommand(int command, String[] commandName, String[] commandParam, String password) {
        Logger.debug("devlog", "下发车控指令");
        if (carInfo != null) {
            // The timeout is posted before the request goes out, so it is in place even if the
            // callback answers at once. When carInfo is null, nothing is sent and no timeout is
            // armed.
            timeoutHandler.postDelayed(timeoutTask, 60 * 1000);
            CarApi.getInstance().sendCarControlMapWithUser(this, carInfo, command, commandName, commandParam, password,
                    new CallCarCallback(timeoutHandler, 0));
        }
    }

    /**
     * 显示提示对话框
     */
    void showPasswordDialog(String title) {
        promptDialog =
                DialogHelper.createPasswordDialog(this, R.string.password, R.string.cancel, R.string.confirm, title,
                        new SeatHeatingPasswordCallback(this), "座椅加热");
        MisarelViewHelper.show(promptDialog);
    }

    /**
     * 查询车辆状态
     */
    final void queryState(String carId, int timeout, boolean queryState) {
        CarApi.getInstance().getStatuses(carId, new GetCarStatusResponseHandler(responseHandler, timeout));
        if (queryState) {
            // new Handler() binds to the looper of the calling thread, so this call needs a thread
            // with a looper, such as the main thread during onCreate.
            CarApi.getInstance().getRecovery(carId, new CarRecoveryResponseHandler(new Handler()));
        }
    }

    /**
     * 刷新座位加热图标
     */
    final void refreshHeatIcons() {
        // This block only switches the button to the off colours, and nothing in this method
        // changes them back when highlighted is false.
        if (highlighted) {
            heatButton.setTextColor(getResources().getColor(R.color.textOffColor));
            heatButton.setBackgroundColor(getResources().getColor(R.color.commonTextOffColor));
        }

        Logger.debug("devlog", "leftTemp=" + leftTemp);
        // A code outside 0 to 3 matches no case and leaves the previous icon in place. For
        // example, leftTemp 1 shows seat_heat_left_middle, and leftTemp 3 clears the image.
        switch (leftTemp) {
            case 0:
                leftHeatIcon.setImageResource(R.drawable.seat_heat_left_high);
                break;
            case 1:
                leftHeatIcon.setImageResource(R.drawable.seat_heat_left_middle);
                break;
            case 2:
                leftHeatIcon.setImageResource(R.drawable.seat_heat_left_low);
                break;
            case 3:
                leftHeatIcon.setImageDrawable(null);
                break;
        }
        switch (rightTemp) {
            case 0:
                rightHeatIcon.setImageResource(R.drawable.seat_heat_right_high);
                break;
            case 1:
                rightHeatIcon.setImageResource(R.drawable.seat_heat_right_middle);
                break;
            case 2:
                rightHeatIcon.setImageResource(R.drawable.seat_heat_right_low);
                break;
            case 3:
                rightHeatIcon.setImageDrawable(null);
                break;
        }
    }

    /**
     * 显示消息对话框
     */
    final void showMessageDialog(String msg) {
        // Any earlier message dialog is dismissed and dropped first, so only one is on screen at a
        // time.
        if (messageDialog != null) {
            if (messageDialog.isShowing()) {
                messageDialog.dismiss();
            }

            messageDialog = null;
        }

        messageDialog = DialogHelper.createMessageDialog(this, msg, "确认", new SeatHeatingCloseListener(this));
        MisarelViewHelper.show(messageDialog);
    }

    /**
     * 正在操作对话框
     */
    final void showProgress(String msg) {
        progressDialog = DialogHelper.createLoadingDialog(this, msg);
        // Neither a touch outside the dialog nor the back key closes it, so dismissProgress has to
        // be called on every outcome.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        MisarelViewHelper.show(progressDialog);
    }

    /**
     * 取消操作对话框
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
     * 重置计时器
     */
    final void resetTimer() {
        // cancel stops any further runs, and purge removes the cancelled tasks from the timer's
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = new Timer();
        // A TimerTask that has been scheduled once cannot be scheduled again, so the new timer
        // gets a fresh task. Resetting elapsedSeconds makes the count start again from zero.
        tickTask = new SeatHeatingRefreshTask(this);
        elapsedSeconds = 0;
    }

    /**
     * 在UI线程执行任务
     */
    final void refreshOnUi() {
        // runOnUiThread runs the task at once when called on the main thread and posts it
        // otherwise, so this method can be called from any thread.
        runOnUiThread(new SeatHeatingSendTask(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.heat:
                // The heat button sends nothing itself; it only opens the confirmation dialog.
                showControlDialog(R.string.setSeatHeatingLevel);
                break;
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_heating);
        // The carinfo extra identifies the car for every request. When it is absent, no status
        // query runs here and sendCommand later does nothing.
        carInfo = getIntent().getStringExtra("carinfo");
        initViews();
        if (carInfo != null) {
            // The timeout value is 1, and true also asks for recovery data along with the status.
            queryState(carInfo, 1, true);
        }

        carStateReceiver = new SeatHeatingBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jh.PassengerCarCarNet.carstate");
        // The receiver handles the car-state action for as long as the activity lives and is
        // unregistered in onDestroy.
        registerReceiver(carStateReceiver, intentFilter);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout and cancelling the timer stops their callbacks from
        // reaching the activity after it has been destroyed.
        timeoutHandler.removeCallbacks(timeoutTask);
        resetTimer();
        unregisterReceiver(carStateReceiver);
    }
}
