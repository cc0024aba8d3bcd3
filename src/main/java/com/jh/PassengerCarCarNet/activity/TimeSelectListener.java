/*
 * Records the time slot picked from the popup. The label shows its name, and the serviceItems
 * entry at the same index becomes selectedServiceItem.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.CarTypeSelectListener;

class TimeSelectListener implements CarTypeSelectListener {
   final MaintenanceAppointmentActivity2 activity;

  TimeSelectListener(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(String name, int which) {
    activity.serviceItemText.setText(name);
    activity.selectedServiceItem = activity.serviceItems.get(which);
    activity.hasServiceItem = true;
  }
}
