package app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.PassengerCarApplication;

/**
 * Handles the server's answer to a default-car change. The progress dialog always closes first.
 * Code 200 flags the plate change on the application and shows a success toast, 400 shows a
 * failure toast, and any other code only closes the dialog.
 */
class ResultHandlerCallback implements Handler.Callback {
   final VehicleAdapter adapter;

   ResultHandlerCallback(VehicleAdapter vehicleAdapter) {
      this.adapter = vehicleAdapter;
   }

   public boolean handleMessage(Message msg) {
      this.adapter.dismissDialog();
      switch(msg.what) {
         case 200:
            PassengerCarApplication.getInstance().setPlateChanged(true);
            Toast.makeText(this.adapter.context, R.string.set_default_car_success, Toast.LENGTH_SHORT).show();
            break;
         case 400:
            Toast.makeText(this.adapter.context, R.string.set_default_car_failed, Toast.LENGTH_SHORT).show();
      }

      // Returning false keeps the Handler's own handleMessage in the chain.
      return false;
   }
}
