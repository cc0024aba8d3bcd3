/*
 * Sends the tapped result back with result code 257 and any trailing "市" removed. Before that it
 * moves the city to the end of the search history and saves the history through cityStore.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemClickListener {
	private final CitySearchActivity activity;

	CitySelectListener(final CitySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String city = (String) activity.resultAdapter.getItem(position);
		if (city.endsWith("市")) {
			int index = city.length() - 1;
			// A three-character name ending in 市 gives an index of 2, so the first two characters
			// are kept.
			if (index <= 0) {
				index = 0;
			}

			city = city.substring(0, index);
		}

		Intent data = new Intent();
		data.putExtra("city", city);

		// Removing the city first keeps each city once in the history, with the latest pick last.
		if (activity.historyCities.contains(city)) {
			activity.historyCities.remove(city);
		}
		activity.historyCities.add(city);

		activity.cityStore.saveCitySearchHistory(activity.historyCities);

		activity.setResult(257, data);
		activity.finish();
	}
}
