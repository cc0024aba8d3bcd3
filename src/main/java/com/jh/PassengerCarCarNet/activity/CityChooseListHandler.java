/*
 * Handles message 1 by replacing the history adapter's items with a list holding the string from
 * msg.obj. If that string is null or empty, the list is empty instead.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class CityChooseListHandler implements Handler.Callback
{
	final CityChooseActivity activity;
	
	CityChooseListHandler(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			List<String> list = new ArrayList<String>();
			String cs = (String) msg.obj;
			if (!TextUtils.isEmpty(cs))
			{
				list.add(cs);
			}
			activity.historyAdapter.setItems(list);
			break;
		
		}
		return false;
	}
	
}
