/*
 * Returns the tapped hot city as the "city" extra with result code 257. Only the entry 西安 is
 * rewritten, to 西安市, before returning; other names pass through unchanged.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityChooseItemClickListener implements AdapterView.OnItemClickListener
{
	final CityChooseActivity activity;
	
	CityChooseItemClickListener(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent i = new Intent();
		String city = (String) activity.hotCityAdapter.getItem(position);
		if (city.equals("西安"))
		{
			city = "西安市";
		}
		i.putExtra("city", city);
		activity.setResult(257, i);
		activity.finish();
	}
	
}
