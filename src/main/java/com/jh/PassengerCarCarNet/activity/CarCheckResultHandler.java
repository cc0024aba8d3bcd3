/*
 * Handles the reply to a car check result query, and any reply first dismisses the waiting dialog
 * if one exists. Message 200 stores the result, stops the timer and the timeout, fills the group
 * and item adapters and shows the check time, then branches on the result code. Message 400 stops
 * a running animation with a failure dialog and cancels the timeout.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCheckupInfo;

import app.util.Logger;

class CarCheckResultHandler implements Handler.Callback
{
	final CarCheckActivity activity;
	
	CarCheckResultHandler(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		if (activity != null)
		{
			if (activity.waitingDialog != null)
			{
				activity.waitingDialog.dismiss();
			}
			switch (msg.what)
			{
				case 200:
					CarCheckupInfo checkinfo = (CarCheckupInfo) msg.obj;
					activity.checkResult = checkinfo;
					System.out.println(checkinfo);
					// Resetting the timer and removing the timeout runnable end polling and stop
					// the timeout dialog from firing once a result is in.
					activity.resetTimer();
					activity.checkHandler.removeCallbacks(activity.timeoutRunnable);
					activity.groupAdapter.setGroups(checkinfo.getAbnormalList());
					activity.itemAdapter.setItems(checkinfo.getItems());
					activity.showDataTime(checkinfo.getCheckupTime());
					// Only result "1" shows the real grade. For any other result, the zero score
					// and failure dialogs appear only when arg2 is 1; otherwise only the lists
					// update.
					if ("1".equals(checkinfo.getResult()))
					{
						activity.showCountText(checkinfo.getGrade());
						if (activity.checkView.isRunning())
						{
							activity.startTimer();
						}
					}
					else if ("2".equals(checkinfo.getResult()) && msg.arg2 == 1)
					{
						activity.checkView.stop();
						activity.showCountText(0);
						activity.showMessageDialog("体检不满足条件");
					}
					else
					{
						if (msg.arg2 == 1)
						{
							activity.checkView.stop();
							activity.showCountText(0);
							activity.showMessageDialog("体检失败");
						}
					}
					break;
				case 400:
					
					// During a check the failure text is shown to the user and the animation is
					// stopped; the status query made on opening fails silently.
					if (activity.checkView.isRunning())
					{
						activity.checkView.stop();
						activity.showCountText(0);
						activity.showMessageDialog(activity.getString(R.string.request_failed_default));
					}
					activity.checkHandler.removeCallbacks(activity.timeoutRunnable);
					if (msg.obj != null)
					{
						Logger.debug("devuser", "获取体检结果失败，原因：" + msg.obj.toString());
					}
					
					break;
			}
		}
		return false;
	}
	
}
