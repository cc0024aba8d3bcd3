/*
 * Runs when a car check times out. It sends a refresh message and shows the timeout dialog, and
 * does neither when there is no activity.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.R;

class CarCheckTimeoutRunnable implements Runnable
{
	final CarCheckActivity activity;
	
	CarCheckTimeoutRunnable(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		if (activity != null)
		{
			activity.sendRefreshMessage();
			activity.showMessageDialog(activity.getString(R.string.car_check_timeout));
		}
	}
}
