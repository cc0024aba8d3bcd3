/*
 * Starts a CitySearchTask for the tapped hot city, so its matches fill the result list just as
 * typed input does through CitySearchTextWatcher.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import android.widget.AdapterView;

class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
	private final CitySearchActivity activity;

	CitySearchItemClickListener(final CitySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) activity.hotCityAdapter.getItem(position);
		new CitySearchTask(activity).execute(new String[]{name});
	}
}
