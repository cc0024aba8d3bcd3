/*
 * Click handler that closes the activity's confirmation dialog and then opens the purifier dialog
 * with an empty argument.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class AirDialogClickListener implements View.OnClickListener {
  final AirActivity activity;

  AirDialogClickListener(AirActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmDialog.dismiss();
    activity.showPurifierDialog("");
  }
}
