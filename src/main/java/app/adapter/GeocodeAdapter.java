/*
 * Lists track history records with start and end times, formatted as "yyyy-MM-dd HH:mm:ss" from
 * millisecond values. Each row also shows start and end addresses obtained by reverse geocoding
 * its coordinates. Two string arrays sized to the list cache one address per row, and getView
 * starts an asynchronous lookup for any slot that is still null while showing whatever the slot
 * holds now. StartGeocodeListener and EndGeocodeListener fill those slots when results arrive and
 * call notifyDataSetChanged, so the rows redraw with the address.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TrackHistoryParser;

import app.util.CommonUtils;
import app.util.Logger;

import java.util.Date;
import java.util.List;

/**
 * 地址解析
 */
public class GeocodeAdapter extends BaseAdapter {

	private Context context;
	private List items;
	/**
	 * Indexed by row: null means not yet looked up, "" means the lookup failed, and anything else
	 * is the formatted address. The geocode listeners in this package write into these arrays.
	 */
	String[] startAddresses;
	String[] endAddresses;

	public GeocodeAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		// The arrays must match the list size because getView indexes them by position.
		this.startAddresses = new String[items.size()];
		this.endAddresses = new String[items.size()];
	}

	/**
	 * Fresh arrays drop every cached address. Lookups still pending keep writing into the old
	 * arrays they captured, so they cannot fill the new list's slots.
	 */
	public void setItems(List items) {
		this.items = items;
		this.startAddresses = new String[items.size()];
		this.endAddresses = new String[items.size()];
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GeocodeViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_geocode_item, null);

			viewHolder = new GeocodeViewHolder(this);

			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.startDateText);
			viewHolder.endDateText = (TextView) convertView
					.findViewById(R.id.endDateText);
			viewHolder.startAddressText = (TextView) convertView
					.findViewById(R.id.startAddressText);
			viewHolder.endAddressText = (TextView) convertView
					.findViewById(R.id.endAddressText);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GeocodeViewHolder) convertView.getTag();
		}

		// 开始时间
		viewHolder.dateText.setText(CommonUtils.formatDate(new Date(
				(long) ((TrackHistoryParser) items.get(position))
						.getStartTime()),
				"yyyy-MM-dd HH:mm:ss"));

		// 结束时间
		viewHolder.endDateText.setText(CommonUtils.formatDate(new Date(
				(long) ((TrackHistoryParser) items.get(position))
						.getEndTime()),
				"yyyy-MM-dd HH:mm:ss"));

		TrackHistoryParser historyParser = (TrackHistoryParser) items
				.get(position);

		// 设置起点地址
		if (startAddresses.length != 0 && startAddresses[position] == null) {
			// Runs only while the slot is null; a row whose lookup failed holds "" and is not
			// retried.
			LatLng startPoint = new LatLng(((TrackHistoryParser) items
					.get(position)).getStartLatitude(),
					((TrackHistoryParser) items.get(position))
							.getStartLongitude());
			// Each lookup gets its own GeocodeSearch, with a listener bound to this row's
			// position, using a 100 metre range and GPS coordinates.
			GeocodeSearch geocodeSearch = new GeocodeSearch(context);
			LatLonPoint startPointR = new LatLonPoint(startPoint.latitude,
					startPoint.longitude);

			// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
			RegeocodeQuery query = new RegeocodeQuery(startPointR, 100,
					GeocodeSearch.GPS);

			Logger.debug("track_dev", "查询起点,lat=" + startPointR.getLatitude()
					+ ",lon=" + startPointR.getLongitude());

			geocodeSearch
					.setOnGeocodeSearchListener(new StartGeocodeListener(this,
							position));
			// 给定参数异步返回结果
			geocodeSearch.getFromLocationAsyn(query);
		}
		// While the lookup is pending the slot is null, and setText(null) leaves the label empty.
		viewHolder.startAddressText.setText(startAddresses[position]);

		// 设置终点地址
		if (endAddresses.length != 0 && endAddresses[position] == null) {
			LatLng endPoint = new LatLng(((TrackHistoryParser) items
					.get(position)).getEndLatitude(),
					((TrackHistoryParser) items.get(position))
							.getEndLongitude());
			GeocodeSearch geocodeSearch = new GeocodeSearch(context);
			LatLonPoint endPointR = new LatLonPoint(endPoint.latitude,
					endPoint.longitude);
			// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
			RegeocodeQuery query = new RegeocodeQuery(endPointR, 100,
					GeocodeSearch.GPS);
			geocodeSearch
					.setOnGeocodeSearchListener(new EndGeocodeListener(this,
							position));
			// 给定参数异步返回结果
			geocodeSearch.getFromLocationAsyn(query);
		}
		viewHolder.endAddressText.setText(endAddresses[position]);
		return convertView;
	}

}
