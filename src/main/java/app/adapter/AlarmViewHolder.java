/*
 * Caches one alarm row's root and text views so AlarmListAdapter can refill a recycled row without
 * new lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

public class AlarmViewHolder {
	
	final AlarmListAdapter owner;
	
	View itemView;

	TextView titleView;

	TextView timeView;

	TextView detailView;
	
	public AlarmViewHolder(AlarmListAdapter owner) {
		this.owner = owner;
	}
}
