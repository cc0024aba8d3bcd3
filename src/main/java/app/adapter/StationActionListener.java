/*
 * Handles the two buttons of a service station row, acting on the station the adapter last
 * assigned to this listener. The navigation button opens RepairAppointmentActivity for that
 * station. The route button sends a view intent to the package named in setPackage, with a route
 * URI whose destination is the station's latitude, longitude and address.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.RepairAppointmentActivity;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.util.Logger;

class StationActionListener implements View.OnClickListener {

	final ServingStationAdapter adapter;

	ServingStation station;

	StationActionListener(ServingStationAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.navButton:
			RepairAppointmentActivity.start(adapter.context, station);
			break;

		case R.id.routeButton:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setPackage("com.autonavi.minimap");
				Uri uri = Uri
						.parse("androidamap://route?sourceApplication=softname&slat=&slon=&sname=&dlat="
								+ station.latitude
								+ "&dlon="
								+ station.longitude
								+ "&dname="
								+ station.address
								+ "&dev=0&m=0&t=1");
				intent.setData(uri);
				adapter.context.startActivity(intent);
			} catch (Exception ex) {
				Logger.info("Open_GAODE", "ex: " + ex.toString());
				Toast.makeText(adapter.context,
						R.string.txt_no_gaode_map_information,
						Toast.LENGTH_SHORT).show();
			}

			break;

		}

	}
}
