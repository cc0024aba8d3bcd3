/*
 * Lists service stations with name, address and the straight-line distance from a given location
 * in kilometres. The constructor converts the location once with CoordinateTransform.toWgs84, and
 * each row's distance is computed by the haversine formula against the station's coordinates. Each
 * row keeps one StationActionListener in its holder, and getView points it at the row's station so
 * the two buttons act on the station currently shown.
 */
package app.adapter;

import static java.lang.Math.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.util.CoordinateTransform;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ServingStationAdapter extends BaseAdapter {

	/**
	 * Equatorial radius of the earth in metres, used as the radius of the sphere.
	 */
	private static final double EARTH_RADIUS = 6378137.0;

	Context context;
	private ArrayList stations;
	/**
	 * Converted location, read in getView as [latitude, longitude]; null when no location was
	 * given.
	 */
	double[] coordinates;
	private LatLng location;

	public ServingStationAdapter(Context context, ArrayList stations,
			LatLng location) {
		this.context = context;
		this.stations = stations;
		this.location = location;

		if (location != null)
			this.coordinates = CoordinateTransform.toWgs84(location.latitude,
					location.longitude);
	}

	// 两点间的球面距离（米）
	private double haversineDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {

		// Central angle = 2·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))), multiplied by
		// the radius. For example, points one degree of latitude apart on one meridian give
		// 2·asin(sin 0.5°) = 0.01745 rad, about 111,319 m.
		double radLatitude1 = PI * latitude1 / 180;
		double radLatitude2 = PI * latitude2 / 180;
		double subLatitude1 = radLatitude1 - radLatitude2;
		double subLongitude1 = PI * longitude1 / 180 - PI * longitude2 / 180;
		double distance = 2 * asin(sqrt(pow(sin(subLatitude1 / 2), 2)
				+ cos(radLatitude1) * cos(radLatitude2)
				* pow(sin(subLongitude1 / 2), 2)));
		return distance * EARTH_RADIUS;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StationViewHolder viewHolder = null;

		// 复用对象
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_serving_station_item_start, null);

			viewHolder = new StationViewHolder(this);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			viewHolder.extraText = (TextView) convertView
					.findViewById(R.id.extraText);
			viewHolder.addressText = (TextView) convertView
					.findViewById(R.id.addressText);
			viewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.distanceText);

			viewHolder.navButton = (View) convertView
					.findViewById(R.id.navButton);
			viewHolder.routeButton = (View) convertView
					.findViewById(R.id.routeButton);

			viewHolder.clickListener = new StationActionListener(this);
			viewHolder.navButton.setOnClickListener(viewHolder.clickListener);
			viewHolder.routeButton.setOnClickListener(viewHolder.clickListener);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StationViewHolder) convertView.getTag();
		}

		ServingStation station = (ServingStation) stations.get(position);
		// Rebinding the shared listener stops a recycled row from acting on the station it showed
		// before.
		viewHolder.clickListener.station = station;
		viewHolder.nameText.setText(station.stationName);
		viewHolder.addressText.setText(station.address);

		double distance = 0;
		// Without a location the distance stays 0 and the row reads "0.0km".
		if (coordinates != null) {
			distance = haversineDistance(coordinates[1], coordinates[0],
					station.getLongitude(), station.getLatitude());
			// Converts metres to kilometres, then truncates rather than rounds to one decimal, so
			// 2378 m gives 2.378 and then "2.3km".
			distance /= 1000;
			BigDecimal bigDecimal = new BigDecimal(distance);
			bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
			distance = bigDecimal.doubleValue();
		}

		viewHolder.distanceText.setText(distance + "km");
		// The extra line is hidden on every row.
		viewHolder.extraText.setVisibility(View.GONE);

		return convertView;
	}
}
