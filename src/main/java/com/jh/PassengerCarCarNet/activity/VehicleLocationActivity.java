/*
 * Shows a 2D map with the zoom buttons turned off and a fixed location text. MapView.onCreate gets
 * the saved bundle before getMap is called. The null checks in the lifecycle methods keep pause,
 * resume and destroy from touching a map view that was never found.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.jh.PassengerCarCarNet.R;

public class VehicleLocationActivity extends BaseActivity implements View.OnClickListener {

	private AMap aMap;
	private MapView mapView;
	private TextView addressText;

	private void initViews(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.actionbar_title)).setText(R.string.vehicle_location_title);
		findViewById(R.id.actionbar_back).setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.activity_vehicle_location_mapview);
		mapView.onCreate(savedInstanceState);
		if (mapView != null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
		}

		addressText = (TextView) findViewById(R.id.activity_vehicle_location_text);
		addressText.setText("位置：高新区天府四街");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_location);

		initViews(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null)
			mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null)
			mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null)
			mapView.onResume();
	}
}
