/*
 * Caches the root and three text views of one TripListAdapter row; the root is where the adapter
 * attaches the click listener.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

public class TripViewHolder {
	
	final TripListAdapter owner;

	View itemView;

	TextView titleView;

	TextView timeView;

	TextView detailView;
	
	public TripViewHolder(TripListAdapter owner) {
		this.owner = owner;
	}
}
