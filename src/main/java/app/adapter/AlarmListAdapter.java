/*
 * Feeds a ListView with AlarmRecord rows. getView inflates item_alarm_record only for a fresh row,
 * caches its views in an AlarmViewHolder stored as the row's tag, and on every bind fills them
 * from the record at that position. The title shows the record's start time as a full date and
 * time, and the subtitle is hidden. The detail line combines the car description the application
 * returns for the record's alarm type with a message chosen by the record's alarm content code.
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
import com.jh.PassengerCarCarNet.entity.AlarmRecord;

import java.util.ArrayList;
import java.util.Date;

import app.util.CommonUtils;

public class AlarmListAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to AlarmRecord, so any other element type fails with
	 * ClassCastException.
	 */
	private ArrayList items;
	private Context context;

	public AlarmListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must trigger
	 * the redraw.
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
		AlarmViewHolder holder;
		// Views are looked up once per inflated row; recycled rows reuse the holder from their tag
		// and skip findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_alarm_record, null);
			holder = new AlarmViewHolder(this);
			holder.itemView = view;
			holder.titleView = (TextView) view.findViewById(R.id.photo_item_date_time_view);
			holder.timeView = (TextView) view.findViewById(R.id.photo_item_subtitle_view);
			holder.detailView = (TextView) view.findViewById(R.id.photo_item_detail_view);
			view.setTag(holder);
		} else {
			holder = (AlarmViewHolder) view.getTag();
		}

		AlarmRecord record = (AlarmRecord) items.get(position);
		// The record's alarm type is the key passed to getCarDescription; a null result is
		// appended as the text null.
		String vehicleDesc = PassengerCarApplication.getInstance().getCarDescription(record.getAlarmType());
		// Hidden for every alarm row, so only the title and detail lines are visible.
		holder.timeView.setVisibility(View.GONE);
		Date time = new Date(record.getStartTime());

		String date = CommonUtils.formatDate(time, "yyyy年MM月dd日 HH：mm");
		holder.titleView.setText(date);
		// date is reused to hold the hour-and-minute form that the time-bearing messages embed.
		date = CommonUtils.formatDate(time, "HH：mm");
		// The content code selects the message. Codes 2 and 3 place the time between str_in and a
		// detection string. Code 4 uses str_vehicle and str_alarm_received with no time. Codes 6
		// to 8 use a literal prefix with the time, and 9 omits the time. equals on the literal
		// tolerates a null code. Any unlisted code leaves detailView untouched, so a recycled row
		// shows its previous text.
		if ("3".equals(record.getAlarmContent())) {
			String alarmDesc = new StringBuilder(String.valueOf(vehicleDesc)).append(this.context.getString(R.string.str_in)).append(date).append(this.context.getString(R.string.str_detect_movement))
					.toString();
			holder.detailView.setText(alarmDesc);
		} else if ("2".equals(record.getAlarmContent())) {
			String alarmDesc = new StringBuilder(String.valueOf(vehicleDesc)).append(this.context.getString(R.string.str_in)).append(date).append(this.context.getString(R.string.str_detect_shock)).toString();
			holder.detailView.setText(alarmDesc);
		} else if ("4".equals(record.getAlarmContent())) {
			String alarmDesc = new StringBuilder(this.context.getString(R.string.str_vehicle)).append(vehicleDesc).append(this.context.getString(R.string.str_alarm_received)).toString();
			holder.detailView.setText(alarmDesc);
		} else if ("6".equals(record.getAlarmContent())) {
			// Builds a literal prefix around the vehicle description and time, then appends the
			// resource string for this code.
			String alarmDesc = "车辆 " + vehicleDesc + " 在 " + date + this.context.getString(R.string.str_high_speed);
			holder.detailView.setText(alarmDesc);
		} else if ("7".equals(record.getAlarmContent())) {
			String alarmDesc = "车辆 " + vehicleDesc + " 在 " + date + this.context.getString(R.string.str_over_speed);
			holder.detailView.setText(alarmDesc);
		} else if ("8".equals(record.getAlarmContent())) {
			String alarmDesc = "车辆 " + vehicleDesc + " 在 " + date + this.context.getString(R.string.str_slow_down);
			holder.detailView.setText(alarmDesc);
		} else if ("9".equals(record.getAlarmContent())) {
			String alarmDesc = "车辆 " + vehicleDesc + " " + this.context.getString(R.string.str_low_voltage);
			holder.detailView.setText(alarmDesc);
		}

		return view;
	}
}
