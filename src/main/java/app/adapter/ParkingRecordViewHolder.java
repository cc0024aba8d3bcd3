/*
 * Caches the root and three text views of one ParkingRecordAdapter row so a recycled row is
 * refilled without new lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

public class ParkingRecordViewHolder {

	final ParkingRecordAdapter owner;

	View itemView;

	TextView titleView;

	TextView timeView;

	TextView detailView;

	public ParkingRecordViewHolder(ParkingRecordAdapter owner) {
		this.owner = owner;
	}

}
