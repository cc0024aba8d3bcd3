/*
 * Stores a newly picked appointment date and shows its text. It also clears any chosen time slot,
 * so a slot picked for the old date is not kept.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.view.DateSelectListener;

import java.util.Date;

class DateSelectedListener implements DateSelectListener {
   final MaintenanceAppointmentActivity2 activity;

  DateSelectedListener(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(Date date, String dateText) {
    activity.appointmentDate = date;
    activity.dateText.setText(dateText);
    activity.timeSelectionMode = false;
    activity.hasServiceItem = false;
    activity.serviceItemText.setText("请选择预约时间");
    // With car, station and date all present, the cached slot list is dropped before availability
    // is queried again.
    if (activity.car == null || activity.selectedStation == null || activity.appointmentDate == null) {
      return;
    }
    activity.serviceItems = null;
    activity.checkAvailability();
  }
}
