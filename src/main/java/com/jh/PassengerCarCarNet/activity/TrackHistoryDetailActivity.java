/*
 * Shows one past trip from the values in the launching intent: start and end time, duration,
 * distance, fuel and fuel per 100 distance units go into text views, and start and end markers go
 * on a 2D map. onCreate reads the extras, fills the views, sets up the map, then adds the markers,
 * starts two asynchronous reverse-geocode lookups and requests track points for at most the first
 * 20 minutes of the trip. Track-point results come back through handler to TrackHistoryHandler2,
 * and address results go to the start and end geocode listeners. The MapView only works because
 * each lifecycle callback below is passed on to it.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.CoordinateConverter.CoordType;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;

import app.response.CarApi;
import app.response.TrackPointsResponseHandler;
import app.util.CommonUtils;
import app.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackHistoryDetailActivity extends BaseActivity implements View.OnClickListener {

	TextView startTimeText;
	TextView endTimeText;
	TextView endTimeLabel;
	TextView remarkText;
	MapView mapView;
	AMap aMap;

	TextView durationText;
	TextView rangeText;
	TextView avgFuelText;
	TextView fuelText;

	long startTime;
	long endTime;
	long queryStartTime;
	private double fuel;
	private double range;
	private double avgFuel;
	private double startLat;
	private double startLon;
	private double endLat;
	private double endLon;
	List points = new ArrayList();
	Dialog dialog;
	private String vin;
	/**
	 * The Handler is built while the activity is constructed on the main thread, so its messages,
	 * including those posted by the track-point response handler, are processed there by
	 * TrackHistoryHandler2.
	 */
	private Handler handler = new Handler(new TrackHistoryHandler2(this));

	/**
	 * Each coordinate is cut to six decimals with ROUND_DOWN, which drops digits toward zero
	 * (30.6571239 becomes 30.657123 and -104.0665449 becomes -104.066544). It is then passed as a
	 * float and converted from GPS coordinates into the map's own coordinate system, so markers
	 * line up with the map tiles.
	 */
	LatLng gpsToAmap(double lat, double lon) {
		CoordinateConverter converter = new CoordinateConverter();  
		BigDecimal edlat = new BigDecimal(lat)  
		.setScale(6, BigDecimal.ROUND_DOWN);  
		BigDecimal edlon = new BigDecimal(lon)  
		.setScale(6, BigDecimal.ROUND_DOWN);  
		// 源坐标为GPS坐标系
		converter.from(CoordType.GPS);  
		// 待转换坐标
		converter.coord(new LatLng(edlat.floatValue(),edlon.floatValue()));  
		// 执行转换操作
		LatLng desLatLng = converter.convert(); 
		return desLatLng;
	}

	private void initViews() {
		startTimeText = (TextView) findViewById(R.id.activity_track_history_detail_start_time);
		endTimeText = (TextView) findViewById(R.id.activity_track_history_detail_end_time);
		endTimeLabel = (TextView) findViewById(R.id.activity_track_history_detail_end_time_label);
		remarkText = (TextView) findViewById(R.id.activity_track_history_detail_remark);
		mapView = (MapView)findViewById(R.id.activity_track_history_detail_map_view);

		durationText = (TextView) findViewById(R.id.activity_track_history_detail_runtime);
		rangeText = (TextView) findViewById(R.id.activity_track_history_detail_range);
		avgFuelText = (TextView) findViewById(R.id.activity_track_history_detail_avg_fuel);
		fuelText = (TextView) findViewById(R.id.activity_track_history_detail_fuel);

		findViewById(R.id.actionbar_left).setOnClickListener(this);
		findViewById(R.id.actionbar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_title)).setText("历史行程");

		startTimeText.setText(CommonUtils.formatDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss"));
		endTimeLabel.setText(CommonUtils.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm:ss"));
		// Integer division by 60000 ms drops partial minutes, so a 2,730,000 ms trip shows as 45.
		int duration = (int)((endTime-startTime)/(60*1000));

		durationText.setText(String.valueOf(duration));
		// HALF_UP at scale 1 applies to the exact binary value of the double, so a range of 12.36
		// is shown as 12.4.
		BigDecimal bd = new BigDecimal(range);
		double rangeValue=bd.setScale(1,bd.ROUND_HALF_UP).doubleValue();          //保留一位小数
		rangeText.setText(String.valueOf(rangeValue));
		BigDecimal bd2 = new BigDecimal(fuel);
		double fuelValue=bd2.setScale(1,bd2.ROUND_HALF_UP).doubleValue();          //保留一位小数
		fuelText.setText(String.valueOf(fuelValue));
		double avg;
		try {
			// With fuel 6.3 and range 45 this gives 14.000000000000002, which is shown as 14.0.
			// When range is 0 the quotient is Infinity or NaN, new BigDecimal throws
			// NumberFormatException, and the catch shows 0 instead.
			avg = fuel / range * 100;
			BigDecimal bda = new BigDecimal(avg);
			avg=bda.setScale(1,bda.ROUND_HALF_UP).doubleValue();          //保留一位小数
		} catch (NumberFormatException e) {
			avg = 0;
			e.printStackTrace();
		}
		avgFuelText.setText(String.valueOf(avg));

	}
	/**
	 * The query is asynchronous, and its response goes through handler. queryStartTime keeps the
	 * start of the window that was actually requested, which can differ from the trip start held
	 * in the field.
	 */
	void loadTrack( long startTime,long endTime ) {
		Logger.debug("lisi", "starttime="+this.startTime+",endtime="+endTime);
		queryStartTime=startTime;
		CarApi.getInstance().queryDistancePoints(vin, "9",startTime, endTime ,new TrackPointsResponseHandler(handler));
	}
	/**
	 * Any earlier dialog is dismissed and dropped first, so this field never holds two dialogs at
	 * once. The new dialog gets a confirm button and a dismiss listener that keeps a reference to
	 * this activity.
	 */
	private void showConfirmDialog(String message,int resid) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		dialog = DialogHelper.createDialog(TrackHistoryDetailActivity.this, message,  resid,"确认", new TrackHistoryDismissListener2(TrackHistoryDetailActivity.this));
		MisarelViewHelper.show(dialog);
	}

	private void showRoute() {
		// 0 is the default for a missing intent extra, so a missing start position skips both the
		// markers and the address lookups.
		if (startLat==0||startLon==0) {
			return;
		}
		LatLng start=gpsToAmap(startLat, startLon);
		Logger.debug("lisi", "lat="+startLat+",lon="+startLon);
		LatLng end=gpsToAmap(endLat, endLon);
		BitmapDescriptor bdStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_mappoint_start);
		BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_mappoint_end);
		aMap.addMarker(new MarkerOptions().icon(bdStart).position(start));
		aMap.addMarker(new MarkerOptions().icon(bdEnd).position(end));
		// The camera is centred on the converted end point without changing the zoom.
		CameraUpdate gpsUpdate=CameraUpdateFactory.changeLatLng(end);
		aMap.moveCamera(gpsUpdate);
		//start address
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		LatLonPoint point=new LatLonPoint(startLat, startLon);
		RegeocodeQuery	enduery = new RegeocodeQuery(point, 100,"gps");
		geocoderSearch.setOnGeocodeSearchListener(new StartAddressGeocodeListener(this));
		geocoderSearch.getFromLocationAsyn(enduery);
		//end address
		GeocodeSearch endAddressSearch = new GeocodeSearch(this);
		LatLonPoint endposint=new LatLonPoint(endLat, endLon);
		RegeocodeQuery endquery = new RegeocodeQuery(endposint, 100,"gps");
		endAddressSearch.setOnGeocodeSearchListener(new EndAddressGeocodeListener(this));
		endAddressSearch.getFromLocationAsyn(endquery);
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.actionbar_left:
			showConfirmDialog("提示",R.string.dialog_no_track_to_go_back);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_history_detail);

		// Times arrive as double extras and are cast to long milliseconds. Every missing extra
		// falls back to 0.
		vin = getIntent().getStringExtra("vin");
		startTime = (long)getIntent().getDoubleExtra("startTime", 0);
		endTime = (long)getIntent().getDoubleExtra("endTime", 0);
		fuel=getIntent().getDoubleExtra("fuel", 0);
		range=getIntent().getDoubleExtra("range", 0);
		avgFuel=getIntent().getDoubleExtra("avgFuel", 0);
		startLat=getIntent().getDoubleExtra("startLat", 0);
		startLon=getIntent().getDoubleExtra("startLon", 0);
		endLat=getIntent().getDoubleExtra("endLat", 0);
		endLon=getIntent().getDoubleExtra("endLon", 0);

		// initViews runs first so the text fields are filled before the map exists.
		// mapView.onCreate must come before getMap, and showRoute needs aMap, so these four steps
		// have to stay in this order.
		initViews();
		mapView.onCreate(savedInstanceState);

		aMap=mapView.getMap();
		aMap.setMyLocationEnabled(false);
		showRoute();
		// The requested window is capped at 20 minutes. For a 45-minute trip the query covers
		// startTime to startTime + 1,200,000 ms, and a 15-minute trip is queried in full.
		if (endTime-startTime<20*60*1000) {
			loadTrack(startTime, endTime);
		}else{
			loadTrack(startTime, startTime+20*60*1000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
