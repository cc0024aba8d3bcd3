/*
 * Selecting a car marks it in the adapter and puts its CarInfo as the "result" extra on the
 * activity's own launching intent. It then returns that intent with RESULT_OK and closes the
 * screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jh.PassengerCarCarNet.entity.CarInfo;

class CarSwitchItemClickListener implements AdapterView.OnItemClickListener
{
	final CarSwitchActivity activity;
	
	CarSwitchItemClickListener(CarSwitchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3)
	{
		activity.carListAdapter.setSelectedIndex(postion);
		CarInfo carInfo = activity.carList.get(postion);
		Intent intent = activity.getIntent();
		intent.putExtra("result", carInfo);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
