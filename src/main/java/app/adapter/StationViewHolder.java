/*
 * Caches the labels and buttons of one station row, plus the single click listener both buttons
 * share, which is rebound to each row's station.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

class StationViewHolder {

	final ServingStationAdapter adapter;

	StationViewHolder(ServingStationAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView nameText;
	TextView extraText;
	TextView addressText;
	TextView distanceText;

	View navButton;
	View routeButton;
	StationActionListener clickListener;

}
