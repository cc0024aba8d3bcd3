/*
 * Click handler that closes the result dialog and reopens the password dialog with an empty
 * message, so the user can try again.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CarCheckRetryListener implements View.OnClickListener
{
	final CarCheckActivity activity;
	
	CarCheckRetryListener(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.resultDialog.dismiss();
		activity.showPasswordDialog("");
	}
}
