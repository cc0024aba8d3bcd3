/*
 * Handles a car check status poll. For message 200 with a non-null result, it shows the grade,
 * closes any waiting dialog, fills both adapters, and stops the timer and the timeout. Message 400
 * is only logged.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.CarCheckupInfo;

import app.util.Logger;

class CarCheckStatusHandler implements Handler.Callback
{
	final CarCheckActivity activity;
	
	CarCheckStatusHandler(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		if (activity != null)
		{
			switch (msg.what)
			{
				case 200:
					CarCheckupInfo checkinfo = (CarCheckupInfo) msg.obj;
					System.out.println(checkinfo);
					if (checkinfo != null)
					{
						
						activity.showCountText(checkinfo.getGrade());
						if (activity.waitingDialog != null)
						{
							activity.waitingDialog.dismiss();
						}
						activity.groupAdapter.setGroups(checkinfo.getAbnormalList());
						activity.itemAdapter.setItems(checkinfo.getItems());
						// If a check was in progress, startTimer runs once and checking is
						// cleared. resetTimer then runs in every case, after it.
						if (activity.checking)
						{
							activity.startTimer();
							activity.checking = false;
						}
						activity.resetTimer();
						activity.checkHandler.removeCallbacks(activity.timeoutRunnable);
					}
					
					break;
				case 400:
					Logger.info("devuser", "体检轮询失败");
					break;
			}
		}
		return false;
	}
	
}
