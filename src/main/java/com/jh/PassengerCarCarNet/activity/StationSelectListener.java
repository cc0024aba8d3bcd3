/*
 * Applies a station picked by index from the current stations list, shows its name and resets the
 * chosen time slot.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.CarTypeSelectListener;

class StationSelectListener implements CarTypeSelectListener {
   final MaintenanceAppointmentActivity2 activity;

  StationSelectListener(final MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(String s, int which) {
    activity.selectedStation = activity.stations.get(which);
    activity.stationText.setText(activity.selectedStation.getStationName());
    activity.timeSelectionMode = false;
    activity.hasServiceItem = false;
    activity.serviceItemText.setText("请选择预约时间");
    //检查是否可约
    if (activity.car == null | activity.appointmentDate == null) {
      return;
    }
    activity.checkAvailability();
  }
}
