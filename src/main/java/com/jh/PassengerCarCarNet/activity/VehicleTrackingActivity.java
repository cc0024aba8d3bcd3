/*
 * Shows the user's vehicle and the phone's own position on an AMap 2D map, with a timer that polls
 * the vehicle position while tracking is on. The vehicle marker is added once and is moved and
 * rotated after that. Its info window comes from getInfoContents, which answers only for a marker
 * whose position equals vehicleLatLng, and it binds the time, refresh-icon and address views that
 * the reverse-geocode result later writes to. Location-client fixes update currentLatLng and a
 * location marker, which is handed to the compass helper on the first fix after each resume. The
 * tracking flag, refreshTimer and refreshTask are shared by the tracking button and
 * onActivityResult, and each recreates the timer because a cancelled java.util.Timer cannot
 * schedule again.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.VehicleState;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.CompassListener;
import app.util.DialogFactory;
import app.util.Logger;
import app.util.PermissionChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own map callback target: info window contents, marker clicks, location fixes
 * and reverse-geocode results all arrive here.
 */
public class VehicleTrackingActivity extends BaseActivity implements OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

	AMap aMap;
	MapView mapView;
	AMapLocationClient locationClient = null;
	AMapLocationClientOption locationOption = null;
	/**
	 * Set by the first location fix after creation or resume, when the location marker is given to
	 * markerHelper; onPause clears it so the next fix attaches the marker again.
	 */
	private boolean firstFixDone = false;
	LatLng currentLatLng;
	LatLng vehicleLatLng;
	private static final int accuracyStrokeColor = Color.argb(10, 0, 0, 180);
	private static final int accuracyFillColor = Color.argb(180, 3, 145, 255);
	VehicleState vehicle;
	Marker vehicleMarker;
	Marker locationMarker;
	TextView timeText;
	TextView lastLocationText;
	ImageView refreshIcon;
	TextView addressText;
	Animation blinkAnimation;
	private CompassListener markerHelper;
	Dialog promptDialog;
	/**
	 * Starts at 30, is replaced in onCreate by the stored preference and in onActivityResult by
	 * the chosen value, and is sent to ChooseFrequencyActivity as an extra.
	 */
	int frequency = 30;
	int lastFrequency;
	/**
	 * True while the refresh timer runs its once-per-second task; only the tracking button flips
	 * it, and getInfoContents reads it to decide whether the refresh icon blinks.
	 */
	boolean tracking;
	Dialog permissionDialog;
	/**
	 * Every place that stops this timer also assigns a new Timer, because a cancelled Timer throws
	 * on any further schedule call.
	 */
	private Timer refreshTimer = new Timer();
	ImageView trackingIcon;
	Handler handler = new Handler(new VehicleTrackingHandler(this));

	/**
	 * The first press of the tracking button schedules this task; later presses schedule whichever
	 * task was made when the timer was last recreated.
	 */
	TimerTask refreshTask = new VehicleLocationPollTask(this);

	/**
	 * On the first call it builds the marker with the car bitmap already rotated by carDirection,
	 * the state as title and the address as snippet only when non-empty. Later calls only move it
	 * and set its rotate angle, so the title, snippet and icon of the first call remain. Either
	 * way the info window is reopened, which makes the map call getInfoContents again.
	 */
	final Marker showVehicleMarker(LatLng latLng, float carDirection, String carState, String carAddress, int mileage) {
		if (vehicleMarker == null) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.anchor(0.5f, 0.5f);
			markerOptions.position(latLng);
			markerOptions.icon(BitmapDescriptorFactory
					.fromBitmap(CommonUtils.rotateBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_car), carDirection)));
			markerOptions.title(carState);
			if (!TextUtils.isEmpty(carAddress)) {
				markerOptions.snippet(carAddress);
			}
			vehicleMarker = aMap.addMarker(markerOptions);
		} else {
			vehicleMarker.setPosition(latLng);
			vehicleMarker.setRotateAngle(carDirection);
		}
		vehicleMarker.showInfoWindow();
		return vehicleMarker;
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.set).setOnClickListener(this);
		findViewById(R.id.btn_tracking).setOnClickListener(this);
		findViewById(R.id.btn_track).setOnClickListener(this);
		findViewById(R.id.btn_current).setOnClickListener(this);
		findViewById(R.id.relieve).setOnClickListener(this);
		// The tracking button is kept as an ImageView so its icon can switch between the two car
		// drawables as tracking starts and stops.
		trackingIcon = (ImageView) findViewById(R.id.btn_tracking);
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
		// The compass helper is started here and again in onResume, and stopped in onPause.
		this.markerHelper = new CompassListener(this);
		if (this.markerHelper != null) {
			this.markerHelper.start();
		}

	}

	private void initMap(Bundle paramBundle) {
		this.mapView = (MapView) findViewById(R.id.mapView);
		// mapView.onCreate must receive the saved state before getMap is called.
		this.mapView.onCreate(paramBundle);
		if (this.mapView != null)
			this.aMap = this.mapView.getMap();
		// The camera starts at this fixed point until the user jumps to the car or to their own
		// position.
		LatLng initialLatLng = new LatLng(31.866942, 117.282699);
		this.aMap.moveCamera(CameraUpdateFactory.changeLatLng(initialLatLng));
		// With this activity as adapter, getInfoContents supplies the contents of every info
		// window.
		this.aMap.setInfoWindowAdapter(this);
		UiSettings uiSettings = this.aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
	}

	/**
	 * Adds the location marker with a blank icon on the first update and moves it afterwards. On
	 * the first fix since creation or resume it is also given to markerHelper, which keeps it
	 * until onPause passes null.
	 */
	private void updateLocationMarker(AMapLocation aMapLocation) {
		MarkerOptions markerOption = new MarkerOptions();
		LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		markerOption.anchor(0.5f, 0.5f);
		markerOption.position(latLng);
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.blank));
		if (locationMarker == null) {
			locationMarker = aMap.addMarker(markerOption);
		} else
			locationMarker.setPosition(latLng);

		if (!firstFixDone) {
			firstFixDone = true;
			markerHelper.setMarker(locationMarker);
		} else {
			locationMarker.setPosition(latLng);
		}
	}

	/**
	 * Neither a touch outside nor the back key closes this dialog, so it stays until
	 * dismissLoadingDialog runs.
	 */
	private void showLoadingDialog(String text) {
		loadingDialog = DialogHelper.createLoadingDialog(this, text);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		MisarelViewHelper.show(loadingDialog);
	}

	/**
	 * Any prompt still open is dismissed before a new one is built, so only one prompt dialog is
	 * referenced at a time.
	 */
	private void showConfirmDialog(String msg, int titleResId) {
		if (promptDialog != null) {
			if (promptDialog.isShowing()) {
				promptDialog.dismiss();
			}
			promptDialog = null;
		}
		promptDialog = DialogHelper.createDialog(this, msg, titleResId, "确认", new VehicleTrackingDismissListener(this));
		MisarelViewHelper.show(promptDialog);
	}

	void postTrackingState(boolean enable) {

		// Runs a VehicleTrackingRequestTask on the UI thread with the given flag; onCreate and the
		// refresh icon both pass false.
		this.runOnUiThread(new VehicleTrackingRequestTask(this, enable));
	}

	final void refreshVehicleView() {
		this.runOnUiThread(new VehicleTrackingCountdownTask(this));
	}

	private void startLocating() {
		// Without fine-location permission no client is created and currentLatLng stays null,
		// which the current-position button reports with a toast.
		boolean locationRefused = new PermissionChecker(this).lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		if (!locationRefused) {
			// onResume calls this on every resume, so the old client is destroyed first to keep a
			// single client sending updates.
			if (locationClient != null) {
				locationClient.onDestroy();
			}
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationClient.setLocationListener(this);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	/**
	 * vehicleLatLng must already be set. The query covers a 100-metre radius in the autonavi
	 * coordinate type, and the answer arrives asynchronously in onRegeocodeSearched.
	 */
	final void reverseGeocode() {
		GeocodeSearch geocodeSearch = new GeocodeSearch(this);
		LatLonPoint latLonPoint = new LatLonPoint(vehicleLatLng.latitude, vehicleLatLng.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "autonavi");
		geocodeSearch.setOnGeocodeSearchListener(this);
		geocodeSearch.getFromLocationAsyn(query);
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Clearing the reference makes later calls no-ops until a new loading dialog is shown.
			loadingDialog = null;
		}
	}

	final void showLocationUnavailable() {
		Toast.makeText(getApplicationContext(), "暂未获取到车辆位置", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns a view only for the vehicle marker, matched by exact position equality with
	 * vehicleLatLng; every other marker gets null. Each call inflates a fresh layout and rebinds
	 * the text and icon fields to it, so text set on the previous views is lost and the address
	 * must be written again. vehicle must be non-null, and its time is read as epoch milliseconds.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		View infoContent = null;
		String displayText = "";
		if (marker.getPosition().equals(vehicleLatLng)) {
			infoContent = getLayoutInflater().inflate(R.layout.map_tracking_custom_info_contents, null);
			timeText = (TextView) infoContent.findViewById(R.id.tv_time);
			lastLocationText = (TextView) infoContent.findViewById(R.id.tv_last_location);
			SimpleDateFormat format = new SimpleDateFormat("(yyyy-MM-dd HH:mm:ss)");
			displayText = format.format(new Date(vehicle.getTime()));
			timeText.setText(displayText);
			Logger.debug("wangxiaoming", "time=" + displayText);
			refreshIcon = (ImageView) infoContent.findViewById(R.id.iv_refresh);
			if (tracking) {
				refreshIcon.startAnimation(blinkAnimation);
			} else {
				refreshIcon.clearAnimation();
			}
			refreshIcon.setOnClickListener(this);
			addressText = (TextView) infoContent.findViewById(R.id.tv_address);
		}
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the map draw its default frame around the view from
		// getInfoContents.
		return null;
	}

	/**
	 * The request code is not checked, so this runs for any returned result. A non-empty frequency
	 * extra is parsed, stored in preferences and copied to lastFrequency. The timer is then
	 * cancelled and recreated: with tracking off a sync task is prepared but not scheduled, with
	 * tracking on an update task starts at once and repeats every 1000 ms.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String newFrequency = data.getStringExtra("frequency");
		if (!TextUtils.isEmpty(newFrequency)) {

			frequency = CommonUtils.parseIntSafe(newFrequency);
			AppPrefs.getInstance(VehicleTrackingActivity.this).setVehicleTrackingFrequency(frequency);
			lastFrequency = frequency;
		}
		if (!tracking) {
			trackingIcon.setImageResource(R.drawable.icon_track_car2);
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = new Timer();
			refreshTask = new VehicleLocationSyncTask(this);
		} else {
			trackingIcon.setImageResource(R.drawable.icon_track_car1);
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = new Timer();
			refreshTask = new VehicleLocationUpdateTask(this);
			refreshTimer.schedule(refreshTask, 0, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.set:
			// Request code 1 opens the frequency screen, whose choice comes back in
			// onActivityResult.
			intent = new Intent(VehicleTrackingActivity.this, ChooseFrequencyActivity.class);
			intent.putExtra("frequency", frequency);
			startActivityForResult(intent, 1);
			// falls through: the vehicle position is refreshed as well
		case R.id.iv_refresh:
			showLoadingDialog("正在获取车辆位置");
			postTrackingState(false);
			break;
		case R.id.btn_tracking:
			// The tracking button does nothing until an info window has been built, because
			// refreshIcon is assigned only in getInfoContents.
			if (refreshIcon != null) {
				if (!tracking) {
					trackingIcon.setImageResource(R.drawable.icon_track_car1);
					// Schedules now and every 1000 ms. This works only with a timer and a task
					// never scheduled before, which the stop branch guarantees by creating both
					// anew.
					refreshTimer.schedule(refreshTask, 0, 1000);
				} else {
					lastLocationText.setText("");
					trackingIcon.setImageResource(R.drawable.icon_track_car2);
					refreshTimer.cancel();
					refreshTimer.purge();
					refreshTimer = new Timer();
					refreshTask = new VehicleLocationRetryTask(this);
					lastFrequency = frequency;
				}
				tracking = !tracking;
			}
			break;
		case R.id.btn_track:
			// A position of exactly 0,0 is treated as no fix, the same as null.
			if (vehicleLatLng == null || (vehicleLatLng.latitude == 0.0 && vehicleLatLng.longitude == 0.0)) {
				Toast.makeText(VehicleTrackingActivity.this, "未获取到车的位置", Toast.LENGTH_SHORT).show();
			} else {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 16));
			}
			break;
		case R.id.btn_current:
			DialogFactory factory = new DialogFactory();
			boolean locationRefused = new PermissionChecker(this).lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			if (locationRefused) {
				// Without location permission, a two-button dialog offers the settings screen or
				// cancel instead of moving the camera.
				permissionDialog = factory.createResTwoButtonDialog(VehicleTrackingActivity.this, R.string.lbl_get_location,
						R.string.message_get_location, R.string.btn_setting, R.string.btn_cancel,
						new VehicleTrackingGpsSettingListener(this), new VehicleTrackingDialogDismissListener(this));
				MisarelViewHelper.show(permissionDialog);
			} else {
				if (currentLatLng != null) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
				} else {
					Toast.makeText(VehicleTrackingActivity.this, "未获取到当前位置", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.relieve:
			showConfirmDialog("提示", R.string.message_relieve_failed);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_vehicle_tracking);
		// The stored frequency is loaded before the views and map are set up, and the first
		// vehicle request is posted only after both exist.
		frequency = AppPrefs.getInstance(VehicleTrackingActivity.this).getVehicleTrackingFrequency();
		initViews();
		initMap(paramBundle);
		postTrackingState(false);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}

		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}

		// Cancelling the timer here keeps any scheduled refresh task from running after the
		// activity is gone.
		refreshTimer.cancel();
		refreshTimer.purge();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int i) {
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Every fix updates currentLatLng, which the current-position button moves the camera to.
		currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		updateLocationMarker(aMapLocation);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getPosition().equals(vehicleLatLng)) {
			marker.showInfoWindow();
		}
		// Returning false lets the map also perform its default handling of the click.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		if (this.markerHelper != null) {
			this.markerHelper.stop();
			this.markerHelper.setMarker(null);
		}
		// Reset so that the first fix after the next resume attaches the location marker to
		// markerHelper again.
		this.firstFixDone = false;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int i) {
		// A missing result or address is ignored. The result code i is not checked.
		if (result == null || result.getRegeocodeAddress() == null) {
			return;
		}
		Logger.debug("wangxiaoming", "location=" + result.getRegeocodeAddress().getFormatAddress());
		// addressText stays null until the vehicle info window has been inflated, so an address
		// that arrives earlier is only logged.
		if (addressText != null) {
			addressText.setText(result.getRegeocodeAddress().getFormatAddress());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startLocating();
		if (this.mapView != null) {
			this.mapView.onResume();
		}
		if (this.markerHelper != null)
			this.markerHelper.start();
	}
}
