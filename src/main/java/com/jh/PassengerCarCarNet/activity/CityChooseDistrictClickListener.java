/*
 * Returns the tapped history entry as the "city" extra with result code 257 and finishes the
 * chooser. Unlike the city list, it does not remove a trailing 市.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityChooseDistrictClickListener implements AdapterView.OnItemClickListener
{
	final CityChooseActivity activity;
	
	CityChooseDistrictClickListener(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent i = new Intent();
		String name = (String) activity.historyAdapter.getItem(position);
		i.putExtra("city", name);
		activity.setResult(257, i);
		activity.finish();
	}
	
}
