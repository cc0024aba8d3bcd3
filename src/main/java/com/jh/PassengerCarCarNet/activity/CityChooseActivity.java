package com.jh.PassengerCarCarNet.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CityItem;
import com.misarel.uihijacksdk.MisarelViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.adapter.SimpleTextAdapter;
import app.db.CityNameSearch;
import app.util.DialogHelper;
import app.util.PermissionChecker;

/**
 * City picker: the located city, hot cities, every place of the city database by province and
 * district, and a name search over it. The chosen name goes back to the caller with result code
 * 257 and the extra "city".
 */
public class CityChooseActivity extends BaseActivity implements AMapLocationListener {

	SimpleTextAdapter cityListAdapter;
	SimpleTextAdapter historyAdapter;
	SimpleTextAdapter hotCityAdapter;
	View searchContainer;
	View historyContainer;
	View loadingView;
	View emptyView;
	TextView locationText;
	Dialog permissionDialog;

	private final Handler handler = new Handler(new CityChooseListHandler(this));
	private AMapLocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choose);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchContainer = findViewById(R.id.search_container);
		historyContainer = findViewById(R.id.history_container);
		// Despite its name, loadingView is the city_list view, and the ListView cast below relies
		// on that.
		loadingView = findViewById(R.id.city_list);
		emptyView = findViewById(R.id.empty_view);
		locationText = (TextView) findViewById(R.id.location_text);

		EditText input = (EditText) findViewById(R.id.search_input);
		input.addTextChangedListener(new CityChooseSearchWatcher(this));
		input.setOnFocusChangeListener(new CityChooseFocusListener(this));

		historyAdapter = new SimpleTextAdapter(this);
		GridView historyGrid = (GridView) findViewById(R.id.history_grid);
		historyGrid.setAdapter(historyAdapter);
		historyGrid.setOnItemClickListener(new CityChooseDistrictClickListener(this));

		hotCityAdapter = new SimpleTextAdapter(this);
		hotCityAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.hot_cities)));
		GridView hotGrid = (GridView) findViewById(R.id.hot_city_grid);
		hotGrid.setAdapter(hotCityAdapter);
		hotGrid.setOnItemClickListener(new CityChooseItemClickListener(this));

		// The same list feeds the adapter and the click handler, so a position maps straight to
		// its name.
		final List<String> places = loadPlaces();
		SimpleTextAdapter allCityAdapter = new SimpleTextAdapter(this);
		allCityAdapter.setItems(places);
		ListView allCityList = (ListView) findViewById(R.id.all_city_list);
		allCityList.setAdapter(allCityAdapter);
		allCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(257, new Intent().putExtra("city", places.get(position)));
				finish();
			}
		});

		cityListAdapter = new SimpleTextAdapter(this);
		ListView cityList = (ListView) loadingView;
		cityList.setAdapter(cityListAdapter);
		cityList.setOnItemClickListener(new CityChooseCityClickListener(this));

		requestLocation();
	}

	/** The names of the provinces, cities and districts of the city database, in the order of their codes. */
	private List<String> loadPlaces() {
		List<CityItem> places = new ArrayList<CityItem>();
		CityNameSearch search = new CityNameSearch(this);
		Cursor c = search.searchByName("");
		while (c.moveToNext()) {
			places.add(new CityItem(c.getString(1), c.getString(0)));
		}
		// The cursor is closed before the database that produced it.
		c.close();
		search.close();
		Collections.sort(places, new CityComparator());
		List<String> names = new ArrayList<String>();
		for (CityItem place : places) {
			names.add(place.getName());
		}
		return names;
	}

	/**
	 * Without the location permission a dialog says so; otherwise one fix is asked for, and its city
	 * becomes the entry above the hot cities.
	 */
	private void requestLocation() {
		// Only fine location is checked. With the dialog shown, no location is requested in this
		// visit.
		if (new PermissionChecker(this).lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
			permissionDialog = DialogHelper.createMessageDialog(this,
					getString(R.string.missing_locate_permssion_note), getString(R.string.btn_ok),
					new CityChooseDismissListener(this));
			MisarelViewHelper.show(permissionDialog);
			return;
		}
		// The application context keeps the client from holding this screen; the client is
		// destroyed in onDestroy.
		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Stopping on the first callback means only one fix is taken, whether or not it succeeded.
		locationClient.stopLocation();
		// Error code 0 is AMap's success. On a failure the located entry stays as it was.
		if (location.getErrorCode() == 0) {
			// The handler was made on the main thread, so CityChooseListHandler receives what = 1
			// with the city name there.
			handler.sendMessage(handler.obtainMessage(1, location.getCity()));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is null when the permission was missing and none was made.
		if (locationClient != null) {
			locationClient.onDestroy();
		}
	}
}
