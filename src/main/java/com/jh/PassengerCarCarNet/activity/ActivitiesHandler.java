/*
 * Applies load results posted to the activities screen. A what of 200 carrying a device list
 * appends the list to the activity's items, advances pageIndex and refreshes the adapter. A what
 * of 400 only ends the pull-to-refresh with status 1.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.entity.DeviceInfo;

import app.util.AppPrefs;

import java.util.ArrayList;

class ActivitiesHandler implements Handler.Callback {
	private final ActivitiesActivity activity;

	ActivitiesHandler(final ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity == null) {
			return false;
		}

		switch (msg.what) {
			case 200:
				if (msg.obj != null) {
					ArrayList<DeviceInfo> newItems = (ArrayList<DeviceInfo>) msg.obj;
					// An empty page leaves items and pageIndex untouched.
					if (newItems.size() > 0) {
						activity.items.addAll(newItems);
						activity.pageIndex++;

						activity.adapter.setItems(activity.items);
						activity.adapter.notifyDataSetChanged();

						if (activity.pageIndex == 0 && activity.items.size() > 0) {
							String desc = activity.items.get(0).getDeviceId();
							AppPrefs.getInstance(activity).setActivityDescription(desc);
						}
					}

					// This checks the whole list, not the new page. So an empty page after earlier
					// pages shows no toast and keeps the stored description.
					if(activity.items.size() == 0) {
						Toast.makeText(activity, "没有服务活动数据 ", Toast.LENGTH_SHORT).show();
						AppPrefs.getInstance(activity).setActivityDescription("");
					}

					// A 200 with a null obj skips this call, so that refresh is not finished by
					// this handler.
					activity.refreshLayout.refreshFinish(0);
				}
				break;

			case 400:
				activity.refreshLayout.refreshFinish(1);
				break;
		}
		return false;
	}
}
