/*
 * Caches the single text label of a simple text row, set once at inflation.
 */
package app.adapter;

import android.widget.TextView;

public class SimpleTextViewHolder {

	final SimpleTextAdapter adapter;

	public SimpleTextViewHolder(SimpleTextAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView label;
}
