/*
 * Click handler that dismisses the call-car activity's confirm dialog and then nulls that field,
 * so the activity no longer holds the closed dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CallCarDismissListener implements View.OnClickListener
{
	final CallCarActivity activity;
	
	CallCarDismissListener(CallCarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.confirmDialog.dismiss();
		activity.confirmDialog = null;
	}
	
}
