/*
 * Makes the row's car the default when its radio button is clicked. The adapter's selection and
 * the stored preference change at once and the list redraws. Then a server request runs behind a
 * blocking dialog, and its result reaches ResultHandlerCallback through switchHandler.
 */
package app.adapter;

import android.view.View;

import app.response.CarApi;
import app.response.SetSafeKeyResponseHandler;

import com.jh.PassengerCarCarNet.entity.CarInfo;

class DefaultCarClickListener implements View.OnClickListener {
   /**
    * VehicleAdapter.getView rebinds this on every bind, because one listener serves a recycled
    * row.
    */
   CarInfo car;
   final VehicleAdapter adapter;

   DefaultCarClickListener(VehicleAdapter vehicleAdapter) {
      this.adapter = vehicleAdapter;
   }

   public void onClick(View v) {
      // Clicking the car that is already selected does nothing: no dialog and no request.
      if(!this.adapter.selectedVin.equals(this.car.getCarId())) {
         this.adapter.selectedVin = this.car.getCarId();
         this.adapter.requestHelper.setDefaultCar(this.car.getCarId());
         this.adapter.notifyDataSetChanged();
         this.adapter.showDialog("切换默认车辆中");
         CarApi.getInstance().setDefaultCar(this.adapter.context, this.car.getCarId(), new SetSafeKeyResponseHandler(this.adapter.switchHandler));
      }

   }
}
