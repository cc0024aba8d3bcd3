/*
 * Holds the name and status views of one vehicle row.
 */
package app.adapter;

import android.widget.TextView;

class VehicleInfoHolder {
   TextView nameView;
   TextView statusView;

   VehicleInfoHolder(OptionAdapter optionAdapter) {
   }
}
