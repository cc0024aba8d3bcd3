/*
 * Timer tick that raises progressCount while it is below 21. If the count starts at 0, ticks two
 * through twenty-one refresh the UI while lastMessage is set, and the twenty-second tick calls
 * resetTimer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class CarCheckNullSafeTimerTask extends TimerTask
{
	final CarCheckActivity activity;
	
	CarCheckNullSafeTimerTask(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		if (activity != null)
		{
			if (activity.progressCount < 21)
			{
				activity.progressCount++;
				if (activity.lastMessage != null && activity.progressCount > 1)
				{
					activity.refreshUi();
				}
			}
			else
			{
				activity.resetTimer();
			}
		}
	}
	
}
