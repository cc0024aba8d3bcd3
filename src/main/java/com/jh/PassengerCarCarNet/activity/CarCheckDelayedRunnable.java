/*
 * Runnable that, when the activity reference is set, starts a car check request for the uuid
 * stored in lastMessage.
 */
package com.jh.PassengerCarCarNet.activity;

class CarCheckDelayedRunnable implements Runnable
{
	final CarCheckActivity activity;
	
	CarCheckDelayedRunnable(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		if (activity != null)
		{
			activity.startCheckRequest(activity.lastMessage);
			
		}
	}
}
