/*
 * Caches the picture, name and price views of one PartsListAdapter row for reuse when the row is
 * recycled.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PartsViewHolder {
	
	final PartsListAdapter owner;
	
	PartsViewHolder(PartsListAdapter owner) {
		this.owner = owner;
	}
	
	ImageView imageView;

	TextView nameView;

	TextView priceView;
}
