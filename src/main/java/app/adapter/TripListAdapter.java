/*
 * Lists VehicleBasic entries as trip rows. getView caches the row's views in a TripViewHolder kept
 * in the tag and hides the subtitle. It shows getModel parsed as epoch milliseconds as the date
 * title and getVin as the detail text, then attaches a TripClickListener for the row's position.
 * items and context are package-private because TripClickListener reads them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleBasic;

import java.util.ArrayList;
import java.util.Date;

import app.util.CommonUtils;

public class TripListAdapter extends BaseAdapter {
	ArrayList items;
	Context context;

	public TripListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TripViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_trip_info, null);
			holder = new TripViewHolder(this);
			holder.itemView = view;
			holder.titleView = (TextView) view.findViewById(R.id.photo_item_date_time_view);
			holder.timeView = (TextView) view.findViewById(R.id.photo_item_subtitle_view);
			holder.detailView = (TextView) view.findViewById(R.id.photo_item_detail_view);
			view.setTag(holder);
		} else {

			holder = (TripViewHolder) view.getTag();
		}

		VehicleBasic vehicleBasic = (VehicleBasic) this.items.get(position);
		// Hidden on every bind, so only the title and detail lines show.
		holder.timeView.setVisibility(View.GONE);
		// getModel must be a decimal millisecond count; Long.parseLong throws
		// NumberFormatException for anything else, including null.
		Date time = new Date(Long.parseLong(vehicleBasic.getModel()));

		String date = CommonUtils.formatDate(time, "yyyy年MM月dd日 HH：mm");
		holder.titleView.setText(date);
		date = CommonUtils.formatDate(time, "HH：mm");
		holder.detailView.setText(vehicleBasic.getVin());

		// Rebinding replaces the row's listener so a recycled row opens its current entry.
		holder.itemView.setOnClickListener(new TripClickListener(this, position));

		return view;
	}
}
