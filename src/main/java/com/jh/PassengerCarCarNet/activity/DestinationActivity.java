package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

import app.util.SearchHistoryStore;

/**
 * Destination search: while the user types, input tips for the text fill the result list; a sent
 * keyword lists the places for it in the given city (near the user when the user's position is
 * known), and a tapped place goes back to the caller as the result extra "location" (a PoiItem).
 * Searched keywords are kept as a history that can be tapped or cleared.
 */
public class DestinationActivity extends BaseActivity {
	private static final String HISTORY_KEY = "destination_history";
	/**
	 * The history is capped at ten keywords; submitKeyword trims it.
	 */
	private static final int MAX_HISTORY = 10;

	EditText searchInput;
	ListView historyList;
	List historyKeywords;
	private ArrayAdapter<String> historyAdapter;
	List<String> resultNames = new ArrayList<String>();
	ArrayAdapter<String> resultAdapter;
	PoiSearch.Query searchQuery;
	PoiResult poiResult;
	private String city;
	/** The keyword last searched; the input showing it asks for no tips. */
	private String keyword;

	/** Opens the search for a result under requestCode; city limits the search. */
	public static void start(Activity activity, int requestCode, String city) {
		Intent intent = new Intent(activity, DestinationActivity.class);
		intent.putExtra("city", city);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination);
		city = getIntent().getStringExtra("city");

		DestinationClickListener clickListener = new DestinationClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(clickListener);
		findViewById(R.id.history_clear_btn).setOnClickListener(clickListener);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(new DestinationEditorActionListener(this));
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The rows become tips, no longer the places of poiResult.
				if (!s.toString().equals(keyword)) {
					poiResult = null;
					new Inputtips(DestinationActivity.this, new DestinationInputTipsListener(DestinationActivity.this))
							.requestInputtips(s.toString(), city);
				}
			}
		});

		DestinationItemClickListener itemClickListener = new DestinationItemClickListener(this);
		// This list is edited in place and backs historyAdapter, so each change needs
		// notifyDataSetChanged.
		historyKeywords = SearchHistoryStore.getHistoryList(this, HISTORY_KEY);
		historyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, historyKeywords);
		historyList = (ListView) findViewById(R.id.history_list);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(itemClickListener);

		resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, resultNames);
		ListView resultList = (ListView) findViewById(R.id.result_list);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(itemClickListener);
	}

	/** Puts the keyword first in the history and searches places for it. */
	final void submitKeyword(String keyword) {
		// The keyword is set before setText so the text watcher sees it and skips the tips
		// request.
		this.keyword = keyword;
		searchInput.setText(keyword);
		// Removing first keeps each keyword once, with the newest at index 0.
		historyKeywords.remove(keyword);
		historyKeywords.add(0, keyword);
		// Only one entry is added per call, so dropping index MAX_HISTORY is enough to keep at
		// most ten.
		if (historyKeywords.size() > MAX_HISTORY) {
			historyKeywords.remove(MAX_HISTORY);
		}
		SearchHistoryStore.saveList(this, HISTORY_KEY, historyKeywords);
		historyAdapter.notifyDataSetChanged();

		searchQuery = new PoiSearch.Query(keyword, "", city);
		// This asks for the first page (numbered from 0) of up to 20 places.
		searchQuery.setPageSize(20);
		searchQuery.setPageNum(0);
		PoiSearch search = new PoiSearch(this, searchQuery);
		search.setOnPoiSearchListener(new DestinationPoiSearchListener(this));
		LatLng location = PassengerCarApplication.getInstance().getLocation();
		if (location != null) {
			// With a known position, the search is limited to a 50000 m (50 km) circle around it.
			// Without one, only the city limits it.
			search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.latitude, location.longitude), 50000, true));
		}
		search.searchPOIAsyn();
	}

	/** Lists the places found, in the order of poiResult's pois. */
	final void showResults(ArrayList<PoiItem> pois) {
		// Old rows are cleared even when nothing is found, so an empty result shows an empty list
		// plus the notice.
		resultNames.clear();
		for (PoiItem poi : pois) {
			resultNames.add(poi.getTitle());
		}
		resultAdapter.notifyDataSetChanged();
		if (pois.isEmpty()) {
			Toast.makeText(this, R.string.destination_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	/** Asks before clearing the history; the dialog is kept in progressDialog. */
	final void showClearDialog() {
		progressDialog = DialogHelper.createTwoButtonDialog(this, R.string.destination_clear_history, R.string.cancel,
				R.string.confirm, new DestinationDismissListener(this), new DestinationConfirmListener(this));
		MisarelViewHelper.show(progressDialog);
	}

	final void clearHistory() {
		historyKeywords.clear();
		// This clears both the shown list and the stored copy.
		SearchHistoryStore.removeList(this, HISTORY_KEY);
		historyAdapter.notifyDataSetChanged();
	}
}
