/*
 * Lets the user pick a ventilation level for the left and right seats of the car whose id arrives
 * in the "carinfo" extra, then sends the command and follows it to a result. Both wheels share one
 * scroll listener. It stores the chosen index in leftLevel or rightLevel and updates the icons and
 * the action button, which opens a confirm dialog. sendControlCommand arms a 60 s timeout on
 * commandHandler before calling CarApi. The broadcast receiver clears commandPending, the wait
 * dialog, the poll timer and that timeout when a result arrives. onCreate requests the car status
 * and registers the receiver; onDestroy removes the timeout, stops the timer and unregisters the
 * receiver.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;
import com.jh.PassengerCarCarNet.wheelview.WheelScrollListener;
import com.jh.PassengerCarCarNet.wheelview.WheelView;

import app.response.CallCarCallback;
import app.response.CarApi;
import app.response.CarRecoveryResponseHandler;
import app.response.CarRequest;
import app.response.GetCarStatusResponseHandler;
import app.util.Logger;
import wheel.ArrayWheelAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class SeatVentilationActivity extends BaseActivity implements
        OnClickListener {

    /**
     * Car id from the "carinfo" extra; while it is null, no status query or control command is
     * sent.
     */
    String carId;
    ImageView leftIcon, rightIcon;
    private ArrayWheelAdapter leftAdapter, rightAdapter;
    Dialog tipDialog, confirmDialog, messageDialog;
    /**
     * Wheel indexes into LEVEL_LABELS, so 0 is high, 1 medium, 2 low and 3 off; both start at 3 to
     * match the wheels' initial position.
     */
    int leftLevel = 3, rightLevel = 3;
    Dialog infoDialog;
    /**
     * When true, refreshLevelIcons also paints the action button white on green.
     */
    boolean highlighted;
    VehicleState vehicleState;
    /**
     * Replaced by resetCommandTimer rather than reused, since a java.util.Timer cannot schedule
     * tasks after cancel().
     */
    Timer timer = new Timer();
    /**
     * Set back to 0 each time resetCommandTimer runs.
     */
    int pollCount = 0;
    /**
     * SeatVentilationBroadcastReceiver ignores car-state broadcasts unless this is true, and sets
     * it back to false once it has handled a result.
     */
    boolean commandPending = false;
    private Button actionButton;
    /**
     * Wheel labels in index order: high, medium, low, off.
     */
    private static final String[] LEVEL_LABELS = {"高", "中", "低", "关"};
    /** Replies to the status requests (the wheels and icons follow the car's levels). */
    private Handler stateHandler = new Handler(new SeatVentilationStateHandler(this));
    /**
     * Receives the CallCarCallback reply to sendControlCommand and, through timeoutRunnable, the
     * REQ_GET2 timeout message.
     */
    Handler commandHandler = new Handler(new SeatVentilationCommandResultHandler(this));
    WheelView leftWheel, rightWheel;
    /**
     * Polls the result of the command in uuid every 5 s (scheduled by the command handler), for
     * at most 13 ticks.
     */
    TimerTask pollTask = new SeatVentilationTimerTask(this);
    /**
     * Runs only when a scroll ends, so intermediate positions during a fling do not change the
     * stored levels or icons.
     */
    private WheelScrollListener wheelListener = new WheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (wheel == leftWheel) {
                // The wheel index is stored as is, so the level value always equals the label
                // position.
                leftLevel = wheel.getCurrentItem();
                switch (wheel.getCurrentItem()) {
                    case 0:
                        // The grey drawable marks a level picked on the wheel; refreshLevelIcons
                        // later sets the non-grey one for the same level.
                        leftIcon.setImageResource(R.drawable.ventilate1_grey);
                        actionButton.setEnabled(true);

                        // The button text is replaced only when it does not already equal this key
                        // string.
                        if (!"VENTILATE_LEFT_0".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_high_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    case 1:
                        leftIcon.setImageResource(R.drawable.ventilate2_grey);
                        actionButton.setEnabled(true);

                        if (!"VENTILATE_LEFT_1".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_middle_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    case 2:
                        leftIcon.setImageResource(R.drawable.ventilate3_grey);
                        actionButton.setEnabled(true);
                        if (!"VENTILATE_LEFT_2".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_low_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    // Off clears the seat icon and blanks the button text but leaves the button's
                    // enabled state as it was.
                    case 3:
                        leftIcon.setImageDrawable(null);
                        actionButton.setText("");
                        break;
                    default:
                        break;
                }
            } else if (wheel == rightWheel) {
                rightLevel = wheel.getCurrentItem();
                switch (wheel.getCurrentItem()) {
                    case 0:
                        // The right seat uses drawables 4, 6 and 5 for high, medium and low, the
                        // same order refreshLevelIcons uses.
                        rightIcon.setImageResource(R.drawable.ventilate4_grey);
                        actionButton.setEnabled(true);

                        // The right wheel compares the button text against the same keys as the
                        // left wheel.
                        if (!"VENTILATE_LEFT_0".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_high_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    case 1:
                        rightIcon.setImageResource(R.drawable.ventilate6_grey);
                        actionButton.setEnabled(true);
                        if (!"VENTILATE_LEFT_1".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_middle_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    case 2:
                        rightIcon.setImageResource(R.drawable.ventilate5_grey);
                        actionButton.setEnabled(true);
                        if (!"VENTILATE_LEFT_2".equals(actionButton.getText().toString())) {
                            actionButton.setText(R.string.ventilation_low_all);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.color_green_selected));
                            actionButton.setTextColor(getResources().getColor(R.color.color_white));
                        }
                        break;
                    case 3:
                        rightIcon.setImageDrawable(null);
                        actionButton.setText("");
                        break;
                    default:
                        break;
                }
            }
            // Both adapters are notified whichever wheel moved, so both wheels redraw.
            leftAdapter.notifyDataChangedEvent();
            rightAdapter.notifyDataChangedEvent();
        }
    };
    private BroadcastReceiver carStateReceiver;
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before the status query so that the handlers answering it find the views
        // already bound.
        setContentView(R.layout.activity_seat_ventilation);
        Intent intent = getIntent();
        carId = intent.getStringExtra("carinfo");
        initViews();
        if (carId != null) {
            // what = 1 tags this as the first load, and info = true adds a recovery request.
            queryVehicleState(carId, 1, true);
        }
        carStateReceiver = new SeatVentilationBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Must equal the action that SeatVentilationBroadcastReceiver checks, or every broadcast
        // would be dropped there.
        intentFilter.addAction("com.jh.PassengerCarCarNet.carstate");
        registerReceiver(carStateReceiver, intentFilter);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.actionbar_title)).setText("座椅通风");
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        ImageView promptIcon = (ImageView) findViewById(R.id.actionbar_function_icon);
        promptIcon.setOnClickListener(new ShowPromptDialogClickListener(this));
        leftIcon = (ImageView) findViewById(R.id.seatventilation_left);
        rightIcon = (ImageView) findViewById(R.id.seatventilation_right);
        actionButton = (Button) findViewById(R.id.seatventilation_high);
        actionButton.setOnClickListener(this);

        leftWheel = (WheelView) findViewById(R.id.seatventilation_left_wheel);
        leftAdapter = new ArrayWheelAdapter(this, LEVEL_LABELS);
        leftAdapter.setItemResource(R.layout.numble_wheel_item);
        leftAdapter.setItemTextResource(R.id.numble_wheel_item_tv);
        leftWheel.setViewAdapter(leftAdapter);
        // Non-cyclic, so the wheel stops at high and at off instead of wrapping around.
        leftWheel.setCyclic(false);
        // Index 3 is off, matching the initial leftLevel.
        leftWheel.setCurrentItem(3);
        leftWheel.addScrollingListener(wheelListener);

        rightWheel = (WheelView) findViewById(R.id.seatventilation_right_wheel);
        rightAdapter = new ArrayWheelAdapter(this, LEVEL_LABELS);
        rightAdapter.setItemResource(R.layout.numble_wheel_item);
        rightAdapter.setItemTextResource(R.id.numble_wheel_item_tv);
        rightWheel.setViewAdapter(leftAdapter);
        rightWheel.setCyclic(false);
        rightWheel.setCurrentItem(3);
        rightWheel.addScrollingListener(wheelListener);
    }

    /**
     * The what value travels in GetCarStatusResponseHandler so stateHandler can tell callers
     * apart: 1 from onCreate, 0 after a broadcast result, 2 from onCommandTimeout. The recovery
     * reply goes to a Handler with no callback, so this activity does not act on it.
     */
    final void queryVehicleState(String carId, int what, boolean info) {
        CarApi.getInstance().getStatuses(carId,
                new GetCarStatusResponseHandler(stateHandler, what));
        if (info) {
            CarApi.getInstance().getRecovery(
                    carId,
                    new CarRecoveryResponseHandler(new Handler()));
        }
    }

    /**
     * Shows the password dialog; SeatVentilationCommandListener handles its confirm button.
     */
    void showTipDialog(String strResId) {
        tipDialog = DialogHelper.createPasswordDialog(this, R.string.dialog_security_password_title,
                R.string.call_car_sure, R.string.call_car_cancel, strResId,
                new SeatVentilationCommandListener(this), "座椅通风");
        MisarelViewHelper.show(tipDialog);
    }

    /**
     * msg is a string resource id; the listeners are passed in confirm-then-cancel order.
     */
    private void showConfirmDialog(int msg) {
        confirmDialog = DialogHelper.createTwoButtonDialog(this, msg,
                R.string.call_car_sure, R.string.dialog_cancel_text,
                new DismissDialogClickListener2(this),
                new SeatVentilationDismissListener(this));
        MisarelViewHelper.show(confirmDialog);
    }

    final void showAlert(String message) {
        // Any earlier message dialog is closed and dropped first, so at most one is on screen.
        if (messageDialog != null) {
            if (messageDialog.isShowing())
                messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = DialogHelper.createMessageDialog(this, message,
                "确认", new SeatVentilationDialogDismissListener(this));
        MisarelViewHelper.show(messageDialog);
    }

    final void showWaitDialog(final String message) {
        // Stored in the inherited waitDialog field; it cannot be cancelled by touch or back, so it
        // stays up until dismissWaitDialog runs.
        waitDialog = DialogHelper.createLoadingDialog(this, message);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        MisarelViewHelper.show(waitDialog);
    }

    /**
     * Null-checked and then nulled, so calling it twice or before showWaitDialog does nothing.
     */
    final void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        }
    }

    final void sendControlCommand(int commandCallback, String[] keys,
                                  String[] values, String qtype) {
        Logger.debug("jdoe", "下发车控指令");
        if (carId != null) {
            // The 60 000 ms timeout is armed before the request goes out, so even a request that
            // never answers ends in REQ_GET2 on commandHandler; the receiver and onDestroy remove
            // it.
            commandHandler.postDelayed(timeoutRunnable, 60 * 1000);
            CarApi.getInstance().sendCarControlMapWithUser(
                    this,
                    carId,
                    commandCallback,
                    keys,
                    values,
                    qtype,
                    new CallCarCallback(commandHandler, 0));
        }
    }

    /**
     * Converts the timeout into a message so it is handled on commandHandler like the normal
     * reply.
     */
    Runnable timeoutRunnable = new Runnable() {
        public void run() {
            commandHandler.sendEmptyMessage(CarRequest.REQ_GET2);
        }
    };
    Handler broadcastHandler = new Handler(new CarStateBroadcastHandler(
            this));
    Handler uiHandler = new Handler(new SeatVentilationVerifyHandler(this));


    /**
     * Shows the coloured icons for the stored levels; an index outside 0 to 3 leaves the icon
     * unchanged.
     */
    final void refreshLevelIcons() {
        if (highlighted) {
            actionButton.setTextColor(getResources().getColor(
                    R.color.color_white));
            actionButton.setBackgroundColor(getResources().getColor(
                    R.color.color_green_selected));
        }
        switch (leftLevel) {
            case 0:
                leftIcon.setImageResource(R.drawable.ventilate1);
                break;
            case 1:
                leftIcon.setImageResource(R.drawable.ventilate2);
                break;
            case 2:
                leftIcon.setImageResource(R.drawable.ventilate3);
                break;
            case 3:
                leftIcon.setImageDrawable(null);
                break;
            default:
                break;
        }
        switch (rightLevel) {
            case 0:
                rightIcon.setImageResource(R.drawable.ventilate4);
                break;
            case 1:
                rightIcon.setImageResource(R.drawable.ventilate6);
                break;
            case 2:
                rightIcon.setImageResource(R.drawable.ventilate5);
                break;
            case 3:
                rightIcon.setImageDrawable(null);
                break;
            default:
                break;
        }
    }

    /**
     * Cancel plus purge stops and drops the scheduled poll; a new Timer and task are needed
     * because neither can be scheduled again once cancelled or already scheduled.
     */
    final void resetCommandTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        pollTask = new SeatVentilationPollTask(this);
        pollCount = 0;
    }

    /**
     * Back to no command in flight: the wait dialog closes and the poll timer stops.
     */
    final void resetState() {
        dismissWaitDialog();
        resetCommandTimer();
    }

    /**
     * Asks for the result of the command in uuid; the reply goes to broadcastHandler, which passes
     * it on as a car-state broadcast.
     */
    final void requestState() {
        runOnUiThread(new SeatVentilationStatusRunnable(this));
    }

    /**
     * Re-queries the car status on the UI thread with what = 2, unless the activity is already
     * finishing.
     */
    final void onCommandTimeout() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!SeatVentilationActivity.this.isFinishing())
                    CarApi.getInstance().getStatuses(carId,
                            new GetCarStatusResponseHandler(stateHandler, 2));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timeout first keeps it from firing into a destroyed activity.
        commandHandler.removeCallbacks(timeoutRunnable);
        resetCommandTimer();
        if (carStateReceiver != null) {
            // Only unregistered if onCreate got far enough to create it.
            unregisterReceiver(carStateReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.seatventilation_high:
                // The action button does not send directly; it first asks for confirmation.
                showConfirmDialog(R.string.ventilation_defult);
                break;
            default:
                break;
        }
    }
}
