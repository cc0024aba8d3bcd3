package app.adapter;

import android.widget.TextView;

/**
 * Holds a SimpleTextAdapter row's text view.
 */
class SummaryViewHolder {
	
	final SimpleTextAdapter owner;
	
	SummaryViewHolder(SimpleTextAdapter owner) {
		this.owner = owner;
	}

	TextView textView;
}
