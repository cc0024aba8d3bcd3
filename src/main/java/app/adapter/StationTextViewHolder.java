/*
 * Caches three row labels: nameText shows the name, phoneText the address and addressText the
 * station type, as bound by StationTextAdapter.
 */
package app.adapter;

import android.widget.TextView;

class StationTextViewHolder {

	final StationTextAdapter adapter;

	StationTextViewHolder(StationTextAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView nameText;
	TextView phoneText;
	TextView addressText;
}
