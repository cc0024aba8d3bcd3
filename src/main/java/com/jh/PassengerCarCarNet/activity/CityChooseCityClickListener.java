/*
 * Returns the tapped city to the caller under the "city" extra with result code 257, after
 * dropping one trailing 市 character.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityChooseCityClickListener implements AdapterView.OnItemClickListener
{
	final CityChooseActivity activity;
	
	CityChooseCityClickListener(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String city = (String) activity.cityListAdapter.getItem(position);
		// For example, a four-character name ending in 市 keeps its first three characters, and a
		// lone 市 becomes an empty string.
		if (city.endsWith("市"))
		{
			int len = city.length() - 1;
			if (len <= 0)
			{
				len = 0;
			}
			city = city.substring(0, len);
		}
		Intent i = new Intent();
		i.putExtra("city", city);
		activity.setResult(257, i);
		activity.finish();
	}
	
}
