/*
 * Lists service stations as text rows showing name, address and station type. setStations replaces
 * the list and redraws the view, and fields holding the literal string "null" are shown as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.util.List;

public class StationTextAdapter extends BaseAdapter {

	private Context context;
	private List stations;

	public StationTextAdapter(Context context) {
		this.context = context;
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
		// Returns the Integer 0 when no list is set.
		return stations == null ? 0 : stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StationTextViewHolder viewHolder = null;

		// 复用对象
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_serving_station_text_item, null);

			viewHolder = new StationTextViewHolder(this);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			// The holder's phoneText is the view with id addressText and shows the address; its
			// addressText is the view with id distanceText and shows the station type.
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.addressText);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.distanceText);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StationTextViewHolder) convertView.getTag();
		}

		// Items must be ServingStation; the cast throws otherwise.
		ServingStation station = (ServingStation) stations.get(position);
		viewHolder.nameText.setText(station.stationName);
		viewHolder.phoneText.setText("null".equals(station.address) ? ""
				: station.address);
		viewHolder.addressText.setText("null".equals(station.stationType) ? ""
				: station.stationType);
		return convertView;
	}
}
