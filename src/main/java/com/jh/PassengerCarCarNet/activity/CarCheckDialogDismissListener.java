/*
 * Click handler that dismisses the car check alert dialog and then nulls the activity's
 * alertDialog field.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CarCheckDialogDismissListener implements View.OnClickListener
{
	final CarCheckActivity activity;
	
	CarCheckDialogDismissListener(CarCheckActivity activity)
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
