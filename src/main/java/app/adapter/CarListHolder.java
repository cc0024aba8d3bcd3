/*
 * Caches the views of one car row in VehicleAdapter, together with the row's reusable default-car
 * click listener; the constructor argument is unused.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class CarListHolder {
   TextView nameView;
   View selectArea;
   ImageView photoView;
   TextView modelView;
   RadioButton selectRadio;
   ImageView detailButton;
   TextView stationView;
   DefaultCarClickListener clickListener;

   CarListHolder(VehicleAdapter vehicleAdapter) {
   }
}
