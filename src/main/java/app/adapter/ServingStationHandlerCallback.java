package app.adapter;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.ServingStation;

/**
 * Completes one row's service-station load for VehicleAdapter. It clears that position's loading
 * flag and, on code 200, stores the station and redraws.
 */
class ServingStationHandlerCallback implements Handler.Callback {
   final VehicleAdapter adapter;
   private final int position;

   ServingStationHandlerCallback(VehicleAdapter vehicleAdapter, int position) {
      this.adapter = vehicleAdapter;
      this.position = position;
   }

   public boolean handleMessage(Message msg) {
      if(this.adapter.context != null) {
         // The flag is cleared on every result, failures included, so getView can request the
         // station again on a later bind.
         this.adapter.loadingFlags[this.position] = false;
         int what = msg.what;
         switch(what) {
            case 200:
               ServingStation ss = (ServingStation) msg.obj;
               this.adapter.stations[this.position] = ss;
               this.adapter.notifyDataSetChanged();
         }
      }

      return false;
   }
}
