package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CircleFence;
import com.jh.PassengerCarCarNet.entity.FenceInfo;

import java.util.Timer;
import java.util.TimerTask;

import app.common.StringUtils;
import app.response.CarApi;
import app.response.FenceSettingResponseHandler;
import app.response.GetCarStatusResponseHandler;

/**
 * Map editor of one circular fence: a new one (no extra), centred on the car's position, or the
 * one in the extra "setting". The user names it, sets its radius in km and saves or deletes it;
 * the command goes out after the security password and its result is polled by uuid.
 */
public class FencSettingDetailActivity extends BaseActivity implements View.OnClickListener,
		GeocodeSearch.OnGeocodeSearchListener {

	private String vin;
	private FenceInfo fenceSetting;
	CircleFence fenceRule;
	/** 1 for a delete; anything else is a save. */
	int commandType;
	String uuid;

	private MapView mapView;
	AMap map;
	/** The centre on the map (GPS converted to the map's coordinates) and the car's heading there. */
	LatLng gpsPosition;
	float markerBearing;
	private Marker marker;
	private Circle circle;

	private EditText nameInput;
	EditText radiusInput;
	private TextView addressView;
	Dialog confirmDialog;

	/**
	 * A Timer can't be reused after cancel, so restartTimer replaces it along with its task.
	 */
	Timer debounceTimer = new Timer();
	TimerTask refreshTask = new FencTimerTask(this);
	int debounceCounter;
	/** The fence record query that each poll tick runs on the UI thread. */
	Runnable debounceTask = new FencRunnable(this);

	Handler commandHandler = new Handler(new FencHandler(this));
	Handler refreshHandler = new Handler(new FencSettingDetailQueryHandler(this));
	Handler statusHandler = new Handler(new FencSettingDetailAuthHandler(this));
	private final Handler locationHandler = new Handler(new FencSettingHandler(this));
	/**
	 * onDestroy removes this from commandHandler, so it must be posted there.
	 */
	Runnable updateRunnable = new FencSettingDetailTimeoutTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fencesettingdetail);
		vin = PassengerCarApplication.getInstance().getCurrentCarPlate();
		fenceSetting = (FenceInfo) getIntent().getSerializableExtra("setting");

		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs every lifecycle call. onCreate is forwarded here, and onResume,
		// onPause and onDestroy below.
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();

		((TextView) findViewById(R.id.tv_customerservice_title)).setText("电子围栏");
		findViewById(R.id.iv_customerservice_back).setOnClickListener(this);
		findViewById(R.id.tv_fencesettingdetail_geo).setOnClickListener(this);
		findViewById(R.id.btn_fencesettingdetail_save).setOnClickListener(this);
		View deleteButton = findViewById(R.id.btn_fencesettingdetail_delete);
		deleteButton.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.tv_fencesettingdetail_address);
		nameInput = (EditText) findViewById(R.id.et_fencesettingdetail_name);
		nameInput.setFilters(new InputFilter[] {new FencInputFilter(this)});
		radiusInput = (EditText) findViewById(R.id.et_fencesettingdetail_radius);

		// A stored fence of another shape is replaced by a new circle, and its name is not filled
		// in.
		if (fenceSetting != null && fenceSetting.getFence() instanceof CircleFence) {
			fenceRule = (CircleFence) fenceSetting.getFence();
			nameInput.setText(fenceSetting.getName());
		} else {
			fenceRule = new CircleFence();
		}
		// Only a stored fence can be deleted.
		deleteButton.setVisibility(fenceSetting != null && !StringUtils.isEmpty(fenceSetting.getId())
				? View.VISIBLE : View.GONE);
		radiusInput.addTextChangedListener(new FencTextWatcher(this));
		// A zero radius leaves the field empty, so its hint shows.
		if (fenceRule.getRadius() != 0) {
			radiusInput.setText(String.valueOf(fenceRule.getRadius()));
		}

		// A 0/0 centre means none yet: the car's position becomes the centre.
		if (fenceRule.getLat() == 0 && fenceRule.getLon() == 0) {
			requestLocation();
		} else {
			// The stored centre is in GPS coordinates. The map needs converted ones, while the
			// address lookup takes the GPS point unchanged.
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			converter.coord(new LatLng(fenceRule.getLat(), fenceRule.getLon()));
			gpsPosition = converter.convert();
			drawMarker();
			map.moveCamera(CameraUpdateFactory.changeLatLng(gpsPosition));
			queryAddress(new LatLonPoint(fenceRule.getLat(), fenceRule.getLon()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_customerservice_back:
				finish();
				break;
			case R.id.tv_fencesettingdetail_geo:
				requestLocation();
				break;
			case R.id.btn_fencesettingdetail_save:
				// A 0/0 centre means no position has arrived yet, so there is nothing to save.
				if (fenceRule.getLat() == 0 && fenceRule.getLon() == 0) {
					Toast.makeText(this, R.string.toast_fence_no_location_value, Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(nameInput.getText())) {
					Toast.makeText(this, R.string.hint_fence_name, Toast.LENGTH_SHORT).show();
				} else {
					// The smallest radius sent is 0.1 km.
					if (fenceRule.getRadius() < 0.1) {
						radiusInput.setText("0.1");
					}
					// commandType 0 marks a save. The empty hint opens the password dialog without
					// an error line.
					commandType = 0;
					showConfirmDialog("");
				}
				break;
			case R.id.btn_fencesettingdetail_delete:
				commandType = 1;
				showConfirmDialog("");
				break;
		}
	}

	/** Asks for the car's state; FencSettingHandler takes its position as the centre. */
	private void requestLocation() {
		addressView.setText("正在获取位置信息...");
		CarApi.getInstance().getStatuses(vin, new GetCarStatusResponseHandler(locationHandler, 0));
	}

	/** Names the point (GPS coordinates) in the address line. */
	final void queryAddress(LatLonPoint point) {
		GeocodeSearch search = new GeocodeSearch(this);
		search.setOnGeocodeSearchListener(this);
		// The 100 m lookup range is used, and GeocodeSearch.GPS tells the service the point is
		// GPS, not map coordinates.
		search.getFromLocationAsyn(new RegeocodeQuery(point, 100f, GeocodeSearch.GPS));
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// 1000 is the success code of the AMap search services. Anything else clears the address
		// line.
		if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
			addressView.setText(result.getRegeocodeAddress().getFormatAddress());
		} else {
			addressView.setText("");
			Toast.makeText(this, "获取地址信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	/** Puts the marker on the centre, turned to markerBearing, and moves the circle with it. */
	final void drawMarker() {
		if (marker == null) {
			// A centred anchor keeps the car icon over the point while setRotateAngle turns it.
			marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(gpsPosition)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car)));
		} else {
			marker.setPosition(gpsPosition);
		}
		marker.setRotateAngle(markerBearing);
		refreshMap();
	}

	/** Draws the fence: a circle of the current radius (km) round the centre. */
	final void refreshMap() {
		// Before the first centre there is nothing to draw. The circle first appears with the
		// marker.
		if (gpsPosition == null) {
			return;
		}
		// The radius is kept in km but the map wants metres, so 0.5 km becomes 500 m.
		double metres = fenceRule.getRadius() * 1000;
		if (circle == null) {
			circle = map.addCircle(new CircleOptions().center(gpsPosition).radius(metres).strokeWidth(2)
					.strokeColor(Color.argb(255, 4, 168, 251)).fillColor(Color.argb(60, 4, 168, 251)));
		} else {
			circle.setCenter(gpsPosition);
			circle.setRadius(metres);
		}
	}

	/** Opens the security password entry, with hint as the error line (empty for none). */
	final void showConfirmDialog(String hint) {
		confirmDialog = DialogHelper.createPasswordDialog(this, R.string.hint_fence_input_password, R.string.str_cancel,
				R.string.str_confirm, hint, new FencPasswordCallback(this), "不显示");
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * Sends the fence: action 3 deletes it, 1 creates it (no id yet), 2 changes it. The reply goes
	 * to FencHandler, which starts polling the result.
	 */
	final void sendCommand() {
		// A fence made here has an empty id, which makes the action below 1 (create).
		if (fenceSetting == null) {
			fenceSetting = new FenceInfo();
			fenceSetting.setId("");
			fenceSetting.setUseable(true);
		}
		fenceSetting.setFence(fenceRule);
		fenceSetting.setFenceType(0);
		fenceSetting.setName(nameInput.getText().toString());
		// A stored fence keeps its own vin; only an empty one takes the current car's.
		if (StringUtils.isEmpty(fenceSetting.getVin())) {
			fenceSetting.setVin(vin);
		}
		// The area id of a new fence is the time it was made.
		if (fenceRule.getTimestamp() == 0) {
			// The timestamp is set once, so later changes to the same fence keep its area id.
			fenceRule.setTimestamp(System.currentTimeMillis());
		}
		// A delete is 3 whatever the id. A save is 1 with an empty id and 2 with a stored one.
		int action = commandType == 1 ? 3 : StringUtils.isEmpty(fenceSetting.getId()) ? 1 : 2;
		CarApi.getInstance().setFenceSetting(this, vin, fenceSetting.toJson(action, false),
				new FenceSettingResponseHandler(commandHandler));
	}

	final void showProgress(String text) {
		// Any earlier loading dialog is closed first, so only one is ever showing.
		dismissProgress();
		progressDialog = DialogHelper.createLoadingDialog(this, text);
		MisarelViewHelper.show(progressDialog);
	}

	final void showMessage(String message) {
		dismissLoading();
		loadingDialog = DialogHelper.createMessageDialog(this, message, "确认", new FencDismissListener(this));
		MisarelViewHelper.show(loadingDialog);
	}

	/** Stops polling; a Timer can't be restarted, so a new one is made with a fresh task. */
	final void restartTimer() {
		// Cancel drops every pending run of the old task before the timer is replaced.
		debounceTimer.cancel();
		debounceTimer = new Timer();
		refreshTask = new FencTimerTask(this);
		debounceCounter = 0;
	}

	/** One poll of the fence record, run on the UI thread. */
	final void scheduleUiUpdate() {
		// runOnUiThread lets this be called from any thread, such as the Timer's.
		runOnUiThread(debounceTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This drops a pending timeout and stops the polling, so neither runs on a destroyed
		// screen.
		commandHandler.removeCallbacks(updateRunnable);
		debounceTimer.cancel();
		mapView.onDestroy();
	}
}
