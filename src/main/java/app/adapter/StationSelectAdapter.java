/*
 * Lists service stations with name and address, plus a select button on each row when the
 * application reports car information. The button's tag holds the row position, and
 * StationSelectClickListener reads it back to pass that station to the StationCallback set through
 * setListener. setStations replaces the list and redraws the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import station.callback.StationCallback;

import java.util.List;

public class StationSelectAdapter extends BaseAdapter {

	private Context context;
	StationCallback listener;
	/**
	 * Raw list expected to hold ServingStation; a null list shows no rows.
	 * StationSelectClickListener reads it directly.
	 */
	List stations;

	public StationSelectAdapter(Context context) {
		this.context = context;
	}

	public void setListener(StationCallback l) {
		this.listener = l;
	}

	public void setStations(List value) {
		this.stations = value;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stations == null ? 0 : stations.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer 0, not null, when no list is set.
		return stations == null ? 0 : stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StationSelectViewHolder viewHolder = null;

		// 复用对象
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_serving_station_select_item, null);

			viewHolder = new StationSelectViewHolder(this);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			viewHolder.selectButton = (TextView) convertView
					.findViewById(R.id.rightText);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.addressText);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StationSelectViewHolder) convertView.getTag();
		}

		ServingStation station = (ServingStation) stations.get(position);
		// Storing the position on every bind makes a recycled row report its current position.
		viewHolder.selectButton.setTag(position);

		// Checked on every bind, so the button follows the application state at draw time; hiding
		// the button also clears its listener.
		if (PassengerCarApplication.getInstance().hasCarInfos()) {
			viewHolder.selectButton.setVisibility(View.VISIBLE);
			viewHolder.selectButton
					.setOnClickListener(new StationSelectClickListener(this));
		} else {
			viewHolder.selectButton.setVisibility(View.GONE);
			viewHolder.selectButton.setOnClickListener(null);
		}

		viewHolder.nameText.setText(station.stationName);
		viewHolder.addressText.setText(station.address);
		return convertView;
	}
}
