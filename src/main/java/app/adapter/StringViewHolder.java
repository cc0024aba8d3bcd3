/*
 * Holds the single label of a selectable string row, cached through the row's tag.
 */
package app.adapter;

import android.widget.TextView;

public class StringViewHolder {

	public TextView label;

}
