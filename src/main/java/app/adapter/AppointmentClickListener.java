/*
 * Forwards a row click to the adapter's AdapterView listener, if one is set; only the position is
 * meaningful, since parent and view are null and the id is 0.
 */
package app.adapter;

import android.view.View;

/**
 * 列表项的事件监听
 */
class AppointmentClickListener implements View.OnClickListener {

	final AppointmentAdapter adapter;
	private final int position;

	AppointmentClickListener(AppointmentAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onItemClick(null, null, position, 0);
	}
}
