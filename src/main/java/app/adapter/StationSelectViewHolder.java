/*
 * Caches the name, address and select-button views of one station selection row.
 */
package app.adapter;

import android.widget.TextView;

class StationSelectViewHolder {

	final StationSelectAdapter adapter;

	StationSelectViewHolder(StationSelectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView nameText;
	TextView selectButton;
	TextView addressText;
}
