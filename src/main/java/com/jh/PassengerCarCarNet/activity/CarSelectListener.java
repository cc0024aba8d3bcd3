/*
 * Applies a car chosen in the picker. It takes the car at the chosen index from the application's
 * car list, shows its plate, reloads stations for that car and resets the time choice.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.view.CarTypeSelectListener;

class CarSelectListener implements CarTypeSelectListener {
   final MaintenanceAppointmentActivity2 activity;

  CarSelectListener(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(String carName, int which) {
    activity.car = (CarInfo) PassengerCarApplication.getInstance().getCarList().get(which);
    activity.carText.setText(activity.car.getPlateNumber());
    activity.loadStations(activity.car.getCarId());
    // A new car voids the earlier mileage flag and time slot, so these flags go back to false and
    // the time label returns to its prompt.
    activity.submitting = false;
    activity.timeSelectionMode = false;
    activity.hasServiceItem = false;
    activity.serviceItemText.setText("请选择预约时间");
    // Availability is checked only once station, date and car are all set.
    if (activity.selectedStation == null || activity.appointmentDate == null || activity.car == null) {
      return;
    }
    activity.checkAvailability();
  }
}
