/*
 * Runs a city-name search off the main thread and shows the matches on the city-choose screen.
 * doInBackground reads column 1 of each cursor row into a list. onPostExecute hides the history
 * container and shows the match count alongside the list.
 */
package com.jh.PassengerCarCarNet.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import app.db.CityNameSearch;

import java.util.ArrayList;
import java.util.List;

class CityChooseSearchTask extends AsyncTask {
	private final CityChooseActivity activity;

	CityChooseSearchTask(final CityChooseActivity activity) {
		this.activity = activity;
	}


	protected List queryCities(String... params) {
		String query = params[0];

		CityNameSearch search = new CityNameSearch(activity);
		Cursor c = search.searchByName(query);

		List<String> cities = new ArrayList<String>();
		// A null cursor yields an empty list, and the count text is still updated with it.
		if (c != null) {
			// moveToFirst followed by one moveToNext per counted row visits each row once. With
			// zero rows the loop never reads.
			c.moveToFirst();
			int size = c.getCount();
			for (int i = 0; i < size; i++) {
				String name = c.getString(1);
				cities.add(name);
				c.moveToNext();
			}

			c.close();
		}

		return cities;
	}

	protected void showCityResults(List result) {
		super.onPostExecute(result);

		activity.historyContainer.setVisibility(View.GONE);
		activity.locationText.setText("约" + result.size() + "个搜索结果");
		activity.cityListAdapter.setItems(result);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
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
