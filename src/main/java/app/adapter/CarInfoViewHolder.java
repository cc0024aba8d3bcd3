/*
 * Caches the four child views of one car row, so CarInfoAdapter looks them up only once per
 * inflated view, and keeps a reference back to that adapter.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车辆列表ViewHolder
 */
class CarInfoViewHolder {
	final CarInfoAdapter adapter;

	/**
	 * 构造函数
	 * @param carInfoAdapter
	 */
	CarInfoViewHolder( CarInfoAdapter carInfoAdapter )
	{
		adapter = carInfoAdapter;
	}

	TextView nameView;
	TextView detailView;
	ImageView iconView;
	CheckBox checkBox;
}
