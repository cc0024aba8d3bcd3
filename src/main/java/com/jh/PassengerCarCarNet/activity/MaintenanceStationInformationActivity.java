/*
 * Shows one service station on a 2D map with its name and address. From this screen the user can
 * call the station, open external navigation to it, pick it as the default, or swap it for
 * another. onCreate reads the station, a "default" flag and a "start" flag from the launching
 * intent before initViews, because initViews uses all three to choose which controls are visible
 * and whether to place a marker. The station field is shared state: onActivityResult replaces it,
 * and the back, call, navigate and set-default paths read whichever station is current. The map
 * view follows the activity's own create, resume, pause and destroy callbacks.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.util.Logger;

public class MaintenanceStationInformationActivity extends BaseActivity implements
		OnClickListener {
	private MapView mapView;
	private AMap map;
	private ServingStation station;
	private View infoView;
	private TextView nameView;
	private TextView addressView;
	/**
	 * Copied from the "default" extra, false if absent; true hides the set-default row.
	 */
	private boolean isDefault = false;
	/**
	 * Copied from the "start" extra, false if absent; true shows the tv_btn change button and
	 * makes back return the current station as a result.
	 */
	private boolean isStartMode = false;

	private void initViews(Bundle savedInstanceState) {
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		View txtBtn = (View)findViewById(R.id.tv_btn);			
		txtBtn.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.map);
		// The map view gets the activity's saved state here; onResume, onPause and onDestroy below
		// pass on the rest of its lifecycle.
		mapView.onCreate(savedInstanceState);
		if (mapView != null)
			map = mapView.getMap();
		infoView = findViewById(R.id.selected_station_view);
		nameView = (TextView) findViewById(R.id.tv_station_name);
		addressView = (TextView) findViewById(R.id.tv_station_address);

		View defaultView = findViewById(R.id.ll_set_default_station);
		if (this.isDefault) {
			defaultView.setVisibility(View.GONE);
		} else {
			defaultView.setVisibility(View.VISIBLE);
		}
		if (this.isStartMode) {
			txtBtn.setVisibility(View.VISIBLE);
		} else {
			txtBtn.setVisibility(View.GONE);
		}
		// With no station the info panel is hidden and the camera is left where the map starts;
		// otherwise the station is shown, marked and centred.
		if (this.station == null) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setVisibility(View.VISIBLE);
			nameView.setText(station.stationName);
			addressView.setText(station.address);
			addMarker(station.getLatLng(), R.drawable.maintenance_station_map);

			// Two separate camera moves: first centre on the station, then set zoom level 12,
			// which keeps that centre.
			map.moveCamera(CameraUpdateFactory.changeLatLng(station.getLatLng()));
			map.moveCamera(CameraUpdateFactory.zoomTo(12));
		}

		findViewById(R.id.tv_set_default_station).setOnClickListener(this);
		findViewById(R.id.tv_call_phone).setOnClickListener(this);
		findViewById(R.id.tv_navigate).setOnClickListener(this);
	}

    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latLng, int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1.0f); // 锚点为图标底部中点
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        map.addMarker(markerOptions);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code 257 is tested, the same value used as the request code in onClick
		// and as the result code this activity sets; requestCode is not checked.
		if(resultCode == 257) {
			this.station = data.getParcelableExtra("station");
			if(this.station == null){
				infoView.setVisibility(View.GONE);
			}else{
				infoView.setVisibility(View.VISIBLE);
				nameView.setText(station.stationName);
				addressView.setText(station.address);
				// Old markers are cleared before the new one is added, so only the newly chosen
				// station is marked.
				map.clear();
				addMarker(station.getLatLng(), R.drawable.maintenance_station_map);
				map.moveCamera(CameraUpdateFactory.changeLatLng(station.getLatLng()));
				map.moveCamera(CameraUpdateFactory.zoomTo(12));
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// In start mode with a station present, back hands the current station, possibly one
		// picked in the modify screen, to the caller with result 257 instead of a plain back.
		if(this.station != null && this.isStartMode){
			Intent data = new Intent();
			data.putExtra("station", station);
			setResult(257,data);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_btn:
		    // Opens the modify screen with the current station; its choice comes back through
		    // onActivityResult.
		    Intent modIntent = new Intent(this,ServingStationModifyActivity.class);
		    modIntent.putExtra("station", station);
			startActivityForResult(modIntent, 257);	
			break;
		case R.id.tv_set_default_station:
		    // Returns the shown station to the caller under result code 257 and closes.
		    Intent data = new Intent();
		    data.putExtra("station", station);
			setResult(257,data);
			finish();
			break;
		case R.id.tv_call_phone:
			// A stored phone "12345" becomes the URI "tel:12345" and is dialled directly with
			// ACTION_CALL; an empty phone shows a toast instead.
			if(!TextUtils.isEmpty(station.phone)) {
				String phoneNumber = "tel:" + station.phone;
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
			} else {
				Toast.makeText(this, R.string.msg_no_phone_num, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_navigate:
			try {
				Intent intent=new  Intent();
				intent.setAction("android.intent.action.VIEW");
				intent .addCategory("android.intent.category.DEFAULT");
				// setPackage limits the intent to one app, so startActivity throws when that app
				// is absent; the catch logs it and shows the no-map-app toast.
				intent .setPackage("com.autonavi.minimap");
				// Destination latitude, longitude and address come from the current station; the
				// source fields are left empty.
				intent.setData(Uri
						.parse("androidamap://route?sourceApplication=softname&slat=&slon=&sname=&dlat=" + this.station.latitude + "&dlon=" + this.station.longitude + "&dname=" + this.station.address+ "&dev=0&m=0&t=1"));
				startActivity(intent);
			} catch(Exception ex) {
				Logger.info("Open_GAODE", "ex: " + ex.toString());
				Toast.makeText(MaintenanceStationInformationActivity.this, R.string.msg_no_map_sdk_installed, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintenance_station_information_layout);
		station = getIntent().getParcelableExtra("station");
		isDefault = getIntent().getBooleanExtra("default", false);
		isStartMode = getIntent().getBooleanExtra("start", false);
		initViews(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mapView) {
			mapView.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != mapView) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != mapView) {
			mapView.onPause();
		}
	}
}
