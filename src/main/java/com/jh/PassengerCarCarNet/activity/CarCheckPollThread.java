/*
 * Runnable that waits 500 ms, then disables each item of the current check result one at a time.
 * For each item it posts a refresh message 0 and pauses another 500 ms. It then waits 2 s and
 * sends a refresh message; for example, three items take about 0.5 + 1.5 + 2 = 4 s.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.entity.SwitchInfo;

class CarCheckPollThread implements Runnable
{
	final CarCheckActivity activity;
	
	CarCheckPollThread(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			Thread.sleep(500);
			if (activity.checkResult != null && activity.checkResult.items != null)
			{
				for (SwitchInfo info : activity.checkResult.items)
				{
					info.setEnabled(false);
					activity.refreshHandler.sendEmptyMessage(0);
					Thread.sleep(500);
				}
			}
			Thread.sleep(2000);
			activity.sendRefreshMessage();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
}
