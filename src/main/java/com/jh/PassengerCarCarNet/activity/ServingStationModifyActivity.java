/*
 * Shows the car's serving station and a list of stations, and lets the user make a station the
 * default repair station. onCreate reads the "station" parcelable from the launching intent before
 * initViews, which fills the name and address from it or hides the modify button. Every onResume
 * calls requestLocation, which either shows a permission dialog or starts a high-accuracy AMap
 * location. A choice from the list or from the detail screen reaches onStation, which sends it to
 * the server with the current car plate. Leaving the screen returns the original station with
 * result code 257.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;
import com.jh.PassengerCarCarNet.view.AreaPickerPopup;
import com.jh.PassengerCarCarNet.view.ThreeValueSelectListener;
import app.adapter.StationSelectAdapter;
import app.response.CarApi;
import app.response.SimpleResponseHandler;
import station.callback.StationCallback;
import app.util.AppPrefs;
import app.util.DialogFactory;
import app.util.PermissionChecker;

import java.util.ArrayList;

public class ServingStationModifyActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener,
		StationCallback {

	TextView nameView;
	TextView addressView;
	TextView countView;
	View modifyButton;
	private TextView filterView;
	TextView cityView;
	ListView listView;

	StationSelectAdapter stationAdapter;
	ArrayList stationList;
	String userToken;
	Dialog permissionDialog;
	/**
	 * Set only by onLocationChanged after a successful fix; null until then.
	 */
	String currentCity;// 当前城市
	private View anchorView;

	/**
	 * Station passed in by the launching intent; the back paths return it to the caller, and null
	 * hides the modify button.
	 */
	ServingStation station;
	/**
	 * Last station sent to setDefaultRepairStation by onStation.
	 */
	ServingStation selectedStation;

	// 声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;
	// 声明AMapLocationClientOption对象
	private AMapLocationClientOption locationOption = null;

	/**
	 * Receives message what 1, whose obj is the address string built in onLocationChanged.
	 */
	Handler locationHandler = new Handler(new ServingStationModifyHandler(this));
	private Handler stationHandler = new Handler(new DefaultStationHandler(this));
	private AdapterView.OnItemClickListener itemClickListener = new ServingStationItemClickListener(this);
	private ThreeValueSelectListener filterListener = new ServingStationRegionListener(this);

	// 初始化布局
	private void initViews() {
		// 获取顶部显示筛选的父View
		anchorView = findViewById(R.id.view_content);
		findViewById(R.id.btn_station_back).setOnClickListener(this);

		filterView = (TextView) findViewById(R.id.btn_headview_more);
		filterView.setText("筛选");
		filterView.setOnClickListener(this);

		modifyButton = findViewById(R.id.serving_station_modify_bottom);
		modifyButton.setOnClickListener(this);

		// Hidden when the application has no car info; the null-station branch below can hide it
		// too, and only onActivityResult shows it again.
		if (!PassengerCarApplication.getInstance().hasCarInfos()) {
			modifyButton.setVisibility(View.GONE);
		}

		cityView = (TextView) findViewById(R.id.serving_station_city);
		nameView = (TextView) findViewById(R.id.tv_station_name);
		addressView = (TextView) findViewById(R.id.tv_station_address);
		countView = (TextView) findViewById(R.id.tv_station_num);

		if (station != null) {
			nameView.setText(station.stationName);
			addressView.setText(station.address);
		} else {
			modifyButton.setVisibility(View.GONE);
		}

		listView = (ListView) findViewById(R.id.personality_information_lv_business_order_details_menu);
		stationAdapter = new StationSelectAdapter(this);
		listView.setAdapter(stationAdapter);
		listView.setOnItemClickListener(itemClickListener);
		// The adapter gets this activity as its StationCallback, which is how list choices can
		// reach onStation.
		stationAdapter.setListener(this);
	}

	/**
	 * Runs on every onResume, so the permission check repeats, and while permission is held a new
	 * location client is built and started each time the screen returns.
	 */
	private void requestLocation() {
		DialogFactory dialogFactory = new DialogFactory();
		PermissionChecker checker = new PermissionChecker(this);
		// The dialog asking the user to go to settings is shown when lacksPermission returns true;
		// location only starts when it returns false.
		if (checker.lacksPermission("android.permission.ACCESS_FINE_LOCATION")) {
			permissionDialog = dialogFactory.createResTwoButtonDialog(this, R.string.title_permission_request,
					R.string.message_location_permission_denied, R.string.btn_dialog_ignore, R.string.btn_go_settings,
					new DismissDialogClickListener3(this), new PermissionCancelClickListener(this));
			MisarelViewHelper.show(permissionDialog);
		} else {
			// 初始化定位
			locationClient = new AMapLocationClient(getApplicationContext());
			// 初始化AMapLocationClientOption对象
			locationOption = new AMapLocationClientOption();
			// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}

	// 弹出筛选
	private void showFilterPopup() {
		AreaPickerPopup popup = new AreaPickerPopup(this);
		popup.setListener(filterListener);
		// Anchored at the bottom centre of the top content view; the chosen region goes to
		// filterListener.
		popup.showAtLocation(anchorView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The station must be non-null, since its stationId is read to build the request; the reply
	 * goes to stationHandler.
	 */
	@Override
	public void onStation(ServingStation station) {
		// 设置默认站点
		selectedStation = station;
		CarApi.getInstance().setDefaultRepairStation(this, PassengerCarApplication.getInstance().getCurrentCarPlate(),
				station.stationId, new SimpleResponseHandler(stationHandler));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code; a 257 result must carry a
		// "station" parcelable, and the button hidden by initViews is shown again.
		if (resultCode == 257) {
			modifyButton.setVisibility(View.VISIBLE);
			onStation((ServingStation) data.getParcelableExtra("station"));
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the station from the launching intent, not selectedStation; without one, default
		// back handling runs and no result is set.
		if (station != null) {
			Intent intent = new Intent();
			intent.putExtra("station", station);
			setResult(257, intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike onBackPressed, always sets result 257, with a null "station" extra when none was
		// passed in.
		case R.id.btn_station_back:
			Intent back = new Intent();
			back.putExtra("station", station);
			setResult(257, back);
			finish();
			break;
		case R.id.tv_city:
			// 选择城市
			startActivity(new Intent(this, CityChooseActivity.class));
			break;
		case R.id.btn_headview_more:
			// 显示筛选
			showFilterPopup();
			break;
		case R.id.serving_station_modify_bottom:
			// 设置默认站点
			Intent intent = new Intent(this, MaintenanceStationInformationActivity.class);
			intent.putExtra("station", station);
			intent.putExtra("default", true);
			startActivityForResult(intent, 257);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userToken = new AppPrefs(this).getLocation();
		Intent intent = getIntent();
		if (intent != null) {
			// Must be read before initViews, which branches on station.
			station = (ServingStation) intent.getParcelableExtra("station");
		}
		setContentView(R.layout.activity_serving_station_modify);
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁定位
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation.getErrorCode() == 0) {
			// Error code 0 is success; for example, city A, district B and road C give "A B C".
			String address = amapLocation.getCity() + " " + amapLocation.getDistrict() + " "
					+ amapLocation.getRoad();
			Message msg = Message.obtain();
			msg.obj = address;
			msg.what = 1;
			amapLocation.getLatitude();
			currentCity = amapLocation.getCity();
			locationHandler.sendMessage(msg);
		}
		// Stops the client after the first callback, successful or not, so each start gives a
		// single reading here.
		locationClient.stopLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 开始定位
		requestLocation();
	}
}
