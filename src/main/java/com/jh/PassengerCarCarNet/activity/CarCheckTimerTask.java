/*
 * Timer tick that raises progressCount up to 21, refreshing the UI from the second tick while
 * lastMessage is set, then calls resetTimer. Unlike its twin, it has no activity null check.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class CarCheckTimerTask extends TimerTask
{
	
	final CarCheckActivity activity;
	
	CarCheckTimerTask(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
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
