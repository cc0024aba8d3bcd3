/*
 * Lists the repair stations handed over by the map screen for one city, above a header showing the
 * default station, and reports the user's choice back as a result. Choosing another city reloads
 * the list through the city-code search, with replies going to stationsHandler. Leaving returns
 * result 257 with the city when it changed, so the map screen reloads that city, or 4098
 * otherwise. Result 4098 carries either start=true with no station or the default station itself.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import app.adapter.StationTextAdapter;
import app.response.CarApi;
import app.response.RepairsStationResponseHandler;
import app.util.CityCodeDatabase;

import java.util.ArrayList;

/**
 * 选择维修站
 */
public class ServingStationListActivity extends BaseActivity implements
		OnClickListener {
	private TextView cityButton;

	/**
	 * Set once a city comes back from the chooser; the back key then returns 257 instead of 4098.
	 */
	private boolean cityChanged;

	private ServingStation defaultStation;

	ListView stationList;

	/**
	 * Taken from the "station" extra and may be null; the adapter receives it as it is.
	 */
	ArrayList stations;

	String city;

	StationTextAdapter stationAdapter;

	/**
	 * The default station's name and address fill the header only when one exists.
	 */
	private void initViews() {
		findViewById(R.id.btn_station_back).setOnClickListener(this);
		findViewById(R.id.btn_right_right).setOnClickListener(this);
		cityButton = (TextView) findViewById(R.id.tv_city);
		cityButton.setText(city);
		cityButton.setOnClickListener(this);
		findViewById(R.id.btn_use_default_station).setOnClickListener(this);
		TextView name = (TextView) findViewById(R.id.tv_station_name);
		TextView address = (TextView) findViewById(R.id.tv_address);
		emptyView = (TextView) findViewById(R.id.tv_noinfo);

		stationList = (ListView) findViewById(R.id.list);
		stationAdapter = new StationTextAdapter(this);
		stationList.setAdapter(stationAdapter);
		stationAdapter.setStations(stations);
		stationList.setOnItemClickListener(itemClickListener);
		if (defaultStation != null) {
			name.setText(defaultStation.stationName);
			address.setText(defaultStation.address);
		}
		// A null or empty list shows a toast and swaps the list for the empty view.
		if(stations == null || stations.size() == 0){
			Toast.makeText(ServingStationListActivity.this, "本地暂无维修站，您可以查询其他地区", Toast.LENGTH_SHORT).show();
			emptyView.setVisibility(View.VISIBLE);
			stationList.setVisibility(View.GONE);
		}
	}
	private String vin;
	/**
	 * Resolves the city to a code through the local database and searches stations by it; the
	 * reply goes to stationsHandler.
	 */
	private void loadStationsByCity(String city) {
		CityCodeDatabase.openDatabase(getBaseContext());
		String cityCode = CityCodeDatabase.queryCityCode(city);
		CarApi.getInstance().searchPoi(cityCode, "",
				new RepairsStationResponseHandler(stationsHandler));
	}

	private Handler stationsHandler = new Handler(
			new ServingStationListHandler(this));

	private OnItemClickListener itemClickListener = new StationListItemClickListener(
			this);

	TextView emptyView;

	/**
	 * Only resultCode 257 from the chooser is handled: the new city is stored, shown, marked as
	 * changed and loaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 257) {

			String mcity = data.getStringExtra("city");
			city = mcity;
			cityChanged = true;
			cityButton.setText(mcity);
			loadStationsByCity(mcity);

		}
	}

	/**
	 * Returns true for every key, so no key reaches the default handling; back is handled here by
	 * finishing with a result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(cityChanged){
				Intent intent = new Intent();
				intent.putExtra("city", city);
				setResult(257, intent);
				finish();
			}else {
				Intent intent = new Intent();
				intent.putExtra("start", true);
				intent.putExtra("city", city);
				setResult(4098, intent);
				finish();
			}

		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns 4098 with start=true and no station, so the map screen redraws its cached
		// markers.
		case R.id.btn_right_right:
			Intent result = new Intent();
			result.putExtra("start", true);
			result.putExtra("city", city);
			setResult(4098, result);
			finish();
			break;
		case R.id.tv_city:
			startActivityForResult(new Intent(this, CityChooseActivity.class), 257);
			break;
		// Returns the default station with 4098, so the map screen centres on it and opens its
		// popup.
		case R.id.btn_use_default_station:
			result = new Intent();
			result.putExtra("station", defaultStation);
			setResult(4098, result);
			result.putExtra("city", city);
			finish();
			break;
		// Always returns 257 with the city; the map screen reloads only when the city differs from
		// its own.
		case R.id.btn_station_back:
			result = new Intent();
			result.putExtra("city", city);
			setResult(257, result);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_list);
		Intent intent = getIntent();
		// The default station falls back to the application object, and an empty vin falls back to
		// getCurrentCarPlate.
		defaultStation = getIntent().getParcelableExtra("default");

		if (defaultStation == null) {
			defaultStation = PassengerCarApplication.getInstance()
					.getServingStation();
		}
		stations = intent.getParcelableArrayListExtra("station");
		city = intent.getStringExtra("city");
		vin = intent.getStringExtra("vin");
		if(TextUtils.isEmpty(vin)){
			vin = PassengerCarApplication.getInstance().getCurrentCarPlate();
		}
		initViews();
	}
}
