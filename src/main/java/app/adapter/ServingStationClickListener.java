package app.adapter;

import android.content.Intent;
import android.view.View;

import com.jh.PassengerCarCarNet.activity.ServingStationActivity;
import com.jh.PassengerCarCarNet.entity.CarInfo;

/**
 * Opens ServingStationActivity for one car row. It passes the car's id as "vin", false as "start"
 * and, when the stations array exists, the row's ServingStation as "default".
 */
class ServingStationClickListener implements View.OnClickListener {
   final VehicleAdapter adapter;
   private final CarInfo car;
   private final int position;

   ServingStationClickListener(VehicleAdapter vehicleAdapter, CarInfo car, int position) {
      this.adapter = vehicleAdapter;
      this.car = car;
      this.position = position;
   }

   public void onClick(View v) {
      Intent intent = new Intent(this.adapter.context, ServingStationActivity.class);
      intent.putExtra("vin", this.car.getCarId());
      intent.putExtra("start", false);
      if(this.adapter.stations != null) {
         // The entry stays null until ServingStationHandlerCallback fills it, so a click before
         // loading finishes passes a null default.
         intent.putExtra("default", this.adapter.stations[this.position]);
      }

      this.adapter.context.startActivity(intent);
   }
}
