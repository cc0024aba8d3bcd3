package app.adapter;

import android.widget.TextView;

/**
 * Holds a SearchAdapter row's text view.
 */
class SummaryViewHolder {
	
	final SearchAdapter owner;
	
	SummaryViewHolder(SearchAdapter owner) {
		this.owner = owner;
	}

	TextView textView;
}
