/*
 * Holds a command row's label and icon views, kept in the row's tag by CommandListAdapter for
 * reuse.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CommandViewHolder {
	public TextView text;
	public ImageView icon;
}
