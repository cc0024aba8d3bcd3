package app.adapter;

import android.widget.TextView;

/**
 * Holds a TextListAdapter row's text view.
 */
class DetailViewHolder {
	
	final TextListAdapter owner;
	
	DetailViewHolder(TextListAdapter owner) {
		this.owner = owner;
	}

	TextView textView;
}
