/*
 * Handler callback for the car check screen. Message 0 refreshes the item list adapter. Message 1
 * swaps the item list for the group list, stops the check animation view and closes the waiting
 * dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CarCheckAdapterHandler implements Handler.Callback
{
	final CarCheckActivity activity;
	
	CarCheckAdapterHandler(CarCheckActivity activity)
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
				case 0:
					activity.itemAdapter.notifyDataSetChanged();
					break;
				case 1:
					activity.groupList.setVisibility(View.VISIBLE);
					activity.itemList.setVisibility(View.GONE);
					activity.checkView.stop();
					activity.waitingDialog.dismiss();
					break;
			}
		}
		return false;
	}
}
