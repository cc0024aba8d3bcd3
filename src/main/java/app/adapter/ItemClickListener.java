/*
 * Forwards a detail-button click to the adapter's item-click listener. The parent and view
 * arguments are null and the id is 0, so the receiver can rely only on the position.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements View.OnClickListener {
   final VehicleAdapter adapter;
   private final int position;

   ItemClickListener(VehicleAdapter vehicleAdapter, int position) {
      this.adapter = vehicleAdapter;
      this.position = position;
   }

   public void onClick(View v) {
      if(this.adapter.itemClickListener != null) {
         this.adapter.itemClickListener.onItemClick((AdapterView)null, (View)null, this.position, 0L);
      }

   }
}
