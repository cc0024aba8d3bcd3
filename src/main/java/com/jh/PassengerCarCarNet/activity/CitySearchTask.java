/*
 * Searches city names on a worker thread for the city-search screen and shows the outcome.
 * doInBackground collects column 1 of each cursor row. onPostExecute hides noResultView, then
 * either fills resultAdapter with a count line or shows resultEmptyView when nothing matched.
 */
package com.jh.PassengerCarCarNet.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import app.db.CityNameSearch;

import java.util.ArrayList;
import java.util.List;

class CitySearchTask extends AsyncTask {
	private final CitySearchActivity activity;

	CitySearchTask(final CitySearchActivity activity) {
		this.activity = activity;
	}

	protected List queryCities(String... params) {
		String query = params[0];
		CityNameSearch search = new CityNameSearch(activity);
		Cursor c = search.searchByName(query);

		List<String> cities = new ArrayList<String>();

		// A null cursor gives an empty list, which leads to the empty-result view.
		if (c != null) {
			c.moveToFirst();
			int size = c.getCount();

			// The loop relies on getCount rather than on moveToNext's return value, reading one
			// row per iteration starting from the first.
			for (int i = 0; i < size; i++) {
				cities.add(c.getString(1));
				c.moveToNext();
			}

			c.close();
		}

		return cities;
	}

	protected void showCityResults(List result) {
		super.onPostExecute(result);

		activity.noResultView.setVisibility(View.GONE);
		if(result.size() > 0){
			activity.emptyText.setText("约" + result.size() + "个搜索结果");
			activity.resultAdapter.setItems(result);
			activity.clearView.setVisibility(View.VISIBLE);
			activity.resultEmptyView.setVisibility(View.GONE);
		} else {
			activity.clearView.setVisibility(View.GONE);
			activity.resultEmptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryCities((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showCityResults((List) result);
	}
}
