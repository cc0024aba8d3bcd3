/*
 * Holds a check group's title and arrow views for reuse.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StatusGroupHolder {
   TextView titleView;
   ImageView arrowView;

   StatusGroupHolder(CheckGroupAdapter checkGroupAdapter) {
   }
}
