/*
 * Click handler for the car switch screen. Only the back image reacts, by finishing the activity,
 * and every other view id is ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class CarSwitchClickListener implements View.OnClickListener
{
	final CarSwitchActivity activity;
	
	CarSwitchClickListener(CarSwitchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View target)
	{
		switch (target.getId())
		{
			case R.id.image_back:
				activity.finish();
				break;
			
			default:
				break;
		}
	}
}
