/*
 * Caches one RemoteControlAdapter fence row's three text lines, check box and root, so a recycled
 * row is refilled without new lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class FenceViewHolder {
	
	final RemoteControlAdapter owner;
	
	public FenceViewHolder(RemoteControlAdapter owner) {
		this.owner = owner;
	}

	TextView titleView;

	TextView timeView;

	TextView detailView;

	CheckBox checkBox;
	
	View itemView;
}
