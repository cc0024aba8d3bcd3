/*
 * Watches the city search field and acts only after each edit. Clearing the text shows the history
 * and search containers and hides the loading and empty views. Any other text starts a new search
 * task and hides the search container.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CityChooseSearchWatcher implements TextWatcher
{
	final CityChooseActivity activity;
	
	CityChooseSearchWatcher(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		if (TextUtils.isEmpty(s))
		{
			activity.historyContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			activity.searchContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			// Each edit starts its own search task with the full current text of the field.
			new CityChooseSearchTask(activity).execute(new String[]{s.toString()});
			activity.searchContainer.setVisibility(View.GONE);
		}
	}
}
