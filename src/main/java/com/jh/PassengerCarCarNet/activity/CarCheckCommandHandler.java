/*
 * Handles the reply to sending a car check command. For message 200, power level "5" aborts the
 * check with a low-power dialog. Any other level starts the animation, stores the uuid in
 * lastMessage, restarts the 5-second poll timer and switches to an emptied item list. Message 400
 * shows a dialog chosen by the reply, and both abort paths clear checking and cancel the pending
 * timeout.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

class CarCheckCommandHandler implements Handler.Callback
{
	final CarCheckActivity activity;
	
	CarCheckCommandHandler(CarCheckActivity activity)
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
					Logger.info("devuser", "下发体检指令成功");
					TboxPowerInfo info = (TboxPowerInfo) msg.obj;
					if ("5".equals(info.getPowerLevel()))
					{
						activity.waitingDialog.dismiss();
						activity.checking = false;
						// Removing the timeout runnable keeps the timeout dialog from appearing
						// after the check has already been abandoned.
						activity.checkHandler.removeCallbacks(activity.timeoutRunnable);
						activity.showMessageDialog(activity.getString(R.string.tbox_power_low));
						// 不进行轮询
					}
					else
					{
						activity.checkView.start2();
						activity.lastMessage = info.getUuid();
						activity.resetTimer();
						// The task runs at once and then every 5000 ms; its ticks refresh the UI
						// only while lastMessage is set.
						activity.timer.schedule(activity.timerTask, 0, 5000L);
						activity.groupList.setVisibility(View.GONE);
						activity.itemList.setVisibility(View.VISIBLE);
						activity.itemAdapter.clear();
						activity.itemAdapter.notifyDataSetChanged();
					}
					
					break;
				case 400:
					Logger.info("devuser", "下发体检指令失败");
					activity.waitingDialog.dismiss();
					if (msg.obj != null && "tbox.not.online".equals(msg.obj))
					{
						// An arg1 of 3, or any value other than 5, shows the offline text; only an
						// arg1 of 5 shows the low-power text.
						if (msg.arg1 == 3)
						{
							activity.showMessageDialog(activity.getString(R.string.tbox_offline));
						}
						else if (msg.arg1 == 5)
						{
							activity.showMessageDialog(activity.getString(R.string.tbox_power_low));
						}
						else
						{
							activity.showMessageDialog(activity.getString(R.string.tbox_offline));
						}
					}
					else
					{
						activity.showMessageDialog(activity.getString(R.string.car_check_send_failed));
					}
					activity.checking = false;
					activity.checkHandler.removeCallbacks(activity.timeoutRunnable);
					break;
				case 500:
					activity.waitingDialog.dismiss();
					break;
			
			}
		}
		return false;
	}
}
