/*
 * Holds the views of one check-result row; CheckGroupAdapter fills it once and reuses it through
 * the view tag.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StatusChildHolder {
   ImageView iconView;
   TextView titleView;
   TextView statusView;
   View itemView;

   StatusChildHolder(CheckGroupAdapter checkGroupAdapter) {
   }
}
