package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.SimpleTextAdapter;
import app.util.AppPrefs;

/**
 * City search: typed names and hot cities are looked up in the city database; a picked result is
 * kept in AppPrefs' city search history and returned with result code 257 and the extra "city".
 * A history entry is returned as it is.
 */
public class CitySearchActivity extends BaseActivity {

	AppPrefs cityStore;
	/**
	 * This is a raw list; the history click casts its entries to String.
	 */
	ArrayList historyCities;
	SimpleTextAdapter hotCityAdapter;
	SimpleTextAdapter resultAdapter;
	View noResultView;
	View clearView;
	View resultEmptyView;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_search);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		noResultView = findViewById(R.id.no_result_view);
		clearView = findViewById(R.id.clear_view);
		resultEmptyView = findViewById(R.id.result_empty_view);
		emptyText = (TextView) findViewById(R.id.empty_text);
		((EditText) findViewById(R.id.search_input)).addTextChangedListener(new CitySearchTextWatcher(this));

		cityStore = AppPrefs.getInstance(this);
		// The history is read once, when the screen is created.
		historyCities = cityStore.getCitySearchHistory();
		SimpleTextAdapter historyAdapter = new SimpleTextAdapter(this);
		historyAdapter.setItems(historyCities);
		ListView historyList = (ListView) findViewById(R.id.history_list);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// A history entry is returned without a database lookup; the position indexes the
				// same list the adapter shows.
				data.putExtra("city", (String) historyCities.get(position));
				setResult(257, data);
				finish();
			}
		});

		hotCityAdapter = new SimpleTextAdapter(this);
		// Hot cities are not returned directly; CitySearchItemClickListener looks them up first.
		hotCityAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.hot_cities)));
		GridView hotGrid = (GridView) findViewById(R.id.hot_city_grid);
		hotGrid.setAdapter(hotCityAdapter);
		hotGrid.setOnItemClickListener(new CitySearchItemClickListener(this));

		resultAdapter = new SimpleTextAdapter(this);
		ListView resultList = (ListView) findViewById(R.id.result_list);
		resultList.setAdapter(resultAdapter);
		// Picked results go through CitySelectListener, which keeps them in the history and sets
		// the result.
		resultList.setOnItemClickListener(new CitySelectListener(this));
	}
}
