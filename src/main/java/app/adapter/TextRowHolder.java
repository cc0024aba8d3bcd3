/*
 * Holds a contact row's three text views for reuse.
 */
package app.adapter;

import android.widget.TextView;

class TextRowHolder {
   TextView titleView;
   TextView contentView;
   TextView subtitleView;

   TextRowHolder(TextRowAdapter textRowAdapter) {
   }
}
