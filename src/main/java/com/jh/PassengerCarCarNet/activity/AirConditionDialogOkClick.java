/*
 * OK button listener for the single-button tips dialog built by AirConditionShowDialogClick. It
 * reaches the activity through that click object and dismisses confirmDialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

/**
 * 类名称：AirConditionDialogOkClick
 */
class AirConditionDialogOkClick implements View.OnClickListener {
    final AirConditionShowDialogClick showClick;

    AirConditionDialogOkClick(AirConditionShowDialogClick airconditionshowdialogclick) {
        showClick = airconditionshowdialogclick;
    }

    public void onClick(View view) {
        showClick.activity.confirmDialog.dismiss();
    }
}
