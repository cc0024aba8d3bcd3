/*
 * Binds a list of ReservationInfo records to rows showing dealer name, record time, reservation
 * date and time slot, and a status bar. The status bar is gray once the slot's start hour has
 * passed and blue otherwise. getView inflates a row once, caches its views in an
 * AppointmentViewHolder stored as the row's tag, and rebinds that holder for each position. Plain
 * clicks go through AppointmentClickListener to the AdapterView listener, and long clicks go
 * through AppointmentDeleteListener with the row's reservation; both read listeners set on this
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ReservationInfo;

import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppointmentAdapter extends BaseAdapter {

	/**
	 * Raw list expected to hold ReservationInfo; a null list is reported by getCount as zero rows.
	 */
	private ArrayList items;
	private Context context;
	/**
	 * Receives plain row clicks; set through the setItemClickListener overload that takes an
	 * AdapterView.OnItemClickListener.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Receives delete requests; set through the other setItemClickListener overload, which takes
	 * this file's OnItemClickListener.
	 */
	OnItemClickListener deleteListener;

	/**
	 * Asked to delete one listed reservation.
	 */
	public interface OnItemClickListener {
		void onItemDelete(ReservationInfo info);
	}

	public AppointmentAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 将一个String类型的时间文字转成毫秒
	 */
	public long parseTime(String string, String pattern) {
		// Returns the parsed instant in milliseconds, reading the text in the GMT+08:00 zone, or 0
		// when parsing throws, as on null or malformed text. parse reads from the start and may
		// leave trailing text unread, so "2x-.. 09:0" against "yyyy-MM-dd HH" yields hour 09.
		long time = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			time = sdf.parse(string).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setItemClickListener(OnItemClickListener l) {
		this.deleteListener = l;
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_appointment_item, null);
			viewHolder = new AppointmentViewHolder(this);
			viewHolder.itemView = convertView;
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.dateText);
			viewHolder.extraText = (TextView) convertView
					.findViewById(R.id.reservationExtraText);
			viewHolder.noteText = (TextView) convertView
					.findViewById(R.id.noteText);
			viewHolder.scheduleText = (TextView) convertView
					.findViewById(R.id.scheduleText);
			viewHolder.statusBar = convertView.findViewById(R.id.statusBar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppointmentViewHolder) convertView.getTag();
		}
		// Items must be ReservationInfo; the cast throws otherwise.
		ReservationInfo info = (ReservationInfo) items.get(position);

		// Text fields may hold the literal string "null", which is treated like a missing value
		// and not shown.
		if (info.getDealerName() != null && !"null".equals(info.getDealerName())) {
			viewHolder.noteText.setText( info.getDealerName());
		}
		// getTime is read as milliseconds since the epoch and shown as "yyyy-MM-dd HH:mm".
		Date measureDate = new Date(info.getTime());
		String dateString = CommonUtils.formatDate(measureDate,
				"yyyy-MM-dd HH:mm");
		viewHolder.dateText.setText(dateString);

		// The schedule line is the label, then the date, then a space and the slot such as
		// "09:00~10:00"; each part is appended only when present.
		String time = "预约时间 ：";

		if (info.getReservationDate() != null
				&& !"null".equals(info.getReservationDate())) {
			time += info.getReservationDate();
		}

		if (info.getReservationTime() != null
				&& !"null".equals(info.getReservationTime())) {
			time += " " + info.getReservationTime();
		}
		viewHolder.scheduleText.setText(time);

		// 时间对比用
		String dateTime = CommonUtils.formatDate(
				new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");

		// 已过预约时间的显示灰色
		if (parseTime(dateTime.substring(0, 13), "yyyy-MM-dd HH") > parseTime(info
				.getReservationDate()
				+ " "
				+ info.getReservationTime().substring(0, 4).replace("~", ""),
				"yyyy-MM-dd HH")) {
			// Reached when the current hour is later than the slot's start hour. The current time
			// is cut to its first 13 characters ("yyyy-MM-dd HH"), and the slot becomes the
			// reservation date plus the first four characters of its time with any "~" removed, so
			// "09:00~10:00" gives "09:0", which parses as hour 09. Because a failed parse yields
			// 0, an unparseable reservation also ends up gray.
			viewHolder.statusBar.setBackgroundColor(context.getResources()
					.getColor(R.color.holo_gray));
		} else {
			// 未过预约时间的显示蓝色
			viewHolder.statusBar.setBackgroundColor(context.getResources()
					.getColor(R.color.holo_blue));
			String currenString = dateTime.substring(11);

			int centerPoint = info.getReservationTime().indexOf("~");
			String endString = info.getReservationTime().substring(
					centerPoint + 1);

			View statusBar = viewHolder.itemView
					.findViewById(R.id.statusBar);
			statusBar.setBackgroundColor(context.getResources().getColor(
					R.color.holo_blue));
			parseTime(currenString, "HH:mm");
			parseTime(endString, "HH:mm");
		}

		new Date().after(measureDate);

		// -----------------------------------------------------
		// 事件监听
		// -----------------------------------------------------
		convertView.setOnClickListener(new AppointmentClickListener(this,
				position));
		// Fresh listeners on every bind make a recycled row act on its new position and
		// reservation.
		convertView.setOnLongClickListener(new AppointmentDeleteListener(this, info));

		return convertView;
	}
}
