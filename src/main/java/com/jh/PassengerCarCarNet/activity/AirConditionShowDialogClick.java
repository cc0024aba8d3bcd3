/*
 * Click listener that shows AirConditionActivity's single-button tips dialog with the
 * car_control_no_longer_tips text. Its OK button is an AirConditionDialogOkClick holding this
 * listener, which closes the same dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

import app.util.DialogFactory;

/**
 * 类名称：AirConditionShowDialogClick
 */
class AirConditionShowDialogClick implements View.OnClickListener {
    final AirConditionActivity activity;

    AirConditionShowDialogClick(AirConditionActivity airconditionactivity) {
        activity = airconditionactivity;
    }

    public void onClick(View view) {
        activity.confirmDialog =
                new DialogFactory().createSingleButtonDialog(activity, "提示",
                        R.string.car_control_no_longer_tips, "确定",
                        new AirConditionDialogOkClick(this));
        // The dialog can be closed only through its button, because back presses and outside
        // touches are both disabled.
        activity.confirmDialog.setCancelable(false);
        activity.confirmDialog.setCanceledOnTouchOutside(false);
        activity.confirmDialog.show();
    }
}
