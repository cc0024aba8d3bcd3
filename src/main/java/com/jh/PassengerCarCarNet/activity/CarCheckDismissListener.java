/*
 * Click handler with the same effect as the other alert dismiss listener: it closes the car check
 * alert dialog and clears the alertDialog field.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CarCheckDismissListener implements View.OnClickListener
{
	final CarCheckActivity activity;
	
	CarCheckDismissListener(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.alertDialog.dismiss();
		activity.alertDialog = null;
	}
	
}
