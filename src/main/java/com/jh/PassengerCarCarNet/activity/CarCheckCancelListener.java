/*
 * Click handler that dismisses the car check result dialog without clearing the field or reopening
 * the password prompt.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CarCheckCancelListener implements View.OnClickListener
{
	final CarCheckActivity activity;
	
	CarCheckCancelListener(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.resultDialog.dismiss();
	}
	
}
