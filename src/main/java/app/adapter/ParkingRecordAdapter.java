/*
 * Lists ReportInfo entries using the same item_alarm_record row layout as the alarm list. getView
 * caches the row's views in a ParkingRecordViewHolder kept in the tag. It then shows a fixed
 * notice as subtitle, a message built around the car description for the report title, and the
 * start time as the title.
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
import com.jh.PassengerCarCarNet.entity.ReportInfo;

import java.util.ArrayList;
import java.util.Date;

import app.util.CommonUtils;

public class ParkingRecordAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to ReportInfo.
	 */
	private ArrayList items;
	private Context context;

	public ParkingRecordAdapter(Context context, ArrayList items) {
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
		ParkingRecordViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_alarm_record, null);
			holder = new ParkingRecordViewHolder(this);
			holder.itemView = view;
			holder.titleView = (TextView) view.findViewById(R.id.photo_item_date_time_view);
			holder.timeView = (TextView) view.findViewById(R.id.photo_item_subtitle_view);
			holder.detailView = (TextView) view.findViewById(R.id.photo_item_detail_view);
			view.setTag(holder);
		} else {
			holder = (ParkingRecordViewHolder) view.getTag();
		}

		ReportInfo info = (ReportInfo) items.get(position);
		// Every row shows the same str_uncompleted_notice subtitle, whatever the entry.
		holder.timeView.setText(R.string.str_uncompleted_notice);

		// The report title is the key passed to getCarDescription; a null result is appended as
		// the text null.
		String vehicleDesc = PassengerCarApplication.getInstance().getCarDescription(info.getReportTitle());
		holder.detailView.setText(new StringBuilder(this.context.getString(R.string.str_vehicle)).append(vehicleDesc).append(this.context.getString(R.string.str_alarm_received)).toString());

		// The Date constructor reads getStartTime as milliseconds since the epoch.
		Date time = new Date(info.getStartTime());

		String date = CommonUtils.formatDate(time, "yyyy年MM月dd日 HH：mm");
		holder.titleView.setText(date);
		return view;
	}
}
