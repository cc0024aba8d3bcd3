/*
 * Reads the row position from the clicked view's tag and passes the station at that position to
 * the adapter's callback; it does nothing when no callback is set.
 */
package app.adapter;

import android.view.View;

import com.jh.PassengerCarCarNet.entity.ServingStation;

class StationSelectClickListener implements View.OnClickListener {

	final StationSelectAdapter adapter;

	StationSelectClickListener(StationSelectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			int position = (Integer) v.getTag();
			adapter.listener
					.onStation((ServingStation) adapter.stations.get(position));
		}
	}
}
