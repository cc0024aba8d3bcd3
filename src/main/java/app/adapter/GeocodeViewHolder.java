/*
 * Caches the start and end time labels and the start and end address labels of one geocode row,
 * filled once at inflation.
 */
package app.adapter;

import android.widget.TextView;

class GeocodeViewHolder {

	final GeocodeAdapter adapter;

	GeocodeViewHolder(GeocodeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView dateText;
	TextView startAddressText;
	TextView endDateText;
	TextView endAddressText;
}
