/*
 * Places the vehicle on the fence map from a location reply. A what of 200 with non-zero latitude
 * and longitude stores them in fenceRule and looks up the address. It then converts the GPS point
 * to map coordinates, draws the marker and centers the camera there. Anything else, including a
 * 200 without a usable position, falls through to the no-location toast.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

class FencSettingHandler implements Handler.Callback {
	private final FencSettingDetailActivity activity;

	FencSettingHandler(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity == null) {
			return false;
		}

		switch (msg.what) {
			case 200:
				if (msg.obj != null && ((VehicleState) msg.obj).getLatitude() != 0 && ((VehicleState) msg.obj).getLongitude() != 0) {
					VehicleState status = (VehicleState) msg.obj;
					if (status.getLatitude() == 0 || status.getLongitude() == 0) {
						Toast.makeText(activity, R.string.error_no_vehicle_location_data, Toast.LENGTH_SHORT).show();
						return false;
					}

					activity.fenceRule.setLat(status.getLatitude());
					activity.fenceRule.setLon(status.getLongitude());

					LatLonPoint latLonPoint = new LatLonPoint(status.getLatitude(), status.getLongitude());
					activity.queryAddress(latLonPoint);

					CoordinateConverter converter = new CoordinateConverter();
					converter.from(CoordinateConverter.CoordType.GPS);
					converter.coord(new LatLng(status.getLatitude(), status.getLongitude()));
					// Only the marker and the camera use the converted point. fenceRule and the
					// address query keep the raw latitude and longitude.
					activity.gpsPosition = converter.convert();

					// The marker bearing is the heading minus 90 degrees, so a heading of 90 gives
					// a bearing of 0.
					activity.markerBearing = (float) status.getHeading() - 90.0F;
					activity.drawMarker();

					activity.map.moveCamera(CameraUpdateFactory.changeLatLng(activity.gpsPosition));

					break;
				}

			default:
				Toast.makeText(activity, R.string.error_no_vehicle_location_data, Toast.LENGTH_SHORT).show();
				break;
		}
		return false;
	}
}
