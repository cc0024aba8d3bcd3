/*
 * When the search field gains focus, the align-parent-left rule is added to the search container's
 * layout params. The params are then set again so the layout picks up the change. Losing focus
 * changes nothing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;
import android.widget.RelativeLayout;

class CityChooseFocusListener implements View.OnFocusChangeListener
{
	final CityChooseActivity activity;
	
	CityChooseFocusListener(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.searchContainer.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			activity.searchContainer.setLayoutParams(params);
		}
	}
	
}
