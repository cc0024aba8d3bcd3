/*
 * Caches the status icon and title of one self-check row for SystemAdapter, with a reference back
 * to it.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *	系统列表ViewHolder
 *
 */
class SystemViewHolder {
	final SystemAdapter adapter;

	/**
	 * 构造函数
	 * @param systemAdapter
	 */
	SystemViewHolder( SystemAdapter systemAdapter )
	{
		adapter = systemAdapter;
	}

	ImageView	icon;
	TextView	title;
}
