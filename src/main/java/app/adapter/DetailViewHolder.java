package app.adapter;

import android.widget.TextView;

/**
 * Holds a DetailAdapter row's text view.
 */
class DetailViewHolder {
	
	final DetailAdapter owner;
	
	DetailViewHolder(DetailAdapter owner) {
		this.owner = owner;
	}

	TextView textView;
}
