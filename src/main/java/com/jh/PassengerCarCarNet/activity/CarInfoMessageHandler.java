/*
 * Fills the mileage field from a vehicle state reply, but only when the reply's backup VIN equals
 * the selected car's id. A reply that belongs to a car chosen earlier is therefore ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.VehicleState;

class CarInfoMessageHandler implements Handler.Callback {
   final MaintenanceAppointmentActivity2 activity;

  CarInfoMessageHandler(MaintenanceAppointmentActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (activity == null) return false;
    switch (msg.what) {
      case 200:
        if (msg.obj != null) {
          VehicleState vehicleState = (VehicleState) msg.obj;
          if (vehicleState.getBackupVin().equals(activity.car.getCarId())) {
            activity.mileageEdit.setText(String.valueOf(vehicleState.getMileage()));
            // submitting is set to true only on that match.
            activity.submitting = true;
          }
        }

        break;
    }
    return false;
  }
}
