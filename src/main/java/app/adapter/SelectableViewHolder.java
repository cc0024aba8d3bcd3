/*
 * Caches the text view and mark icon of one row for SelectableListAdapter, and keeps a reference
 * back to that adapter.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SelectableViewHolder {
	final SelectableListAdapter adapter;
	/**
	 * 构造函数
	 * @param marketingListAdapter
	 */
	public SelectableViewHolder(SelectableListAdapter marketingListAdapter) {
		adapter = marketingListAdapter;
	}
	/**
	 * TextView
	 */
	TextView textView;
	/**
	 * ImageView
	 */
	ImageView markIcon;
}
