/*
 * Copies the text chosen in the maintenance type popup into the activity's maintenance type label,
 * with no further processing.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.TypePopupListener;

class ContentTextListener implements TypePopupListener {
   final MaintenanceAppointmentActivity2 activity;

  ContentTextListener(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void updateText(String text) {
    activity.maintenanceTypeText.setText(text);
  }
}
