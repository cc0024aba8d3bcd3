/*
 * Caches the nine views of one IllegalInfoAdapter row so a recycled row can be restyled and
 * refilled without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class IllegalInfoViewHolder {
	
	final IllegalInfoAdapter owner;
	
	IllegalInfoViewHolder(IllegalInfoAdapter owner) {
		this.owner = owner;
	}
	
	View backgroundView;

	ImageView iconView;

	TextView statusView;

	TextView titleView;

	TextView timeView;

	TextView locationView;

	TextView scoreView;

	TextView amountView;

	TextView fineView;
}
