/*
 * Caches the text view of one TextListAdapter row, with a reference back to that adapter.
 */
package app.adapter;

import android.widget.TextView;

public class TextViewHolder {
	final TextListAdapter adapter;
	
	public TextViewHolder(TextListAdapter textListAdapter) {
		adapter = textListAdapter;
	}

	TextView textView;
}
