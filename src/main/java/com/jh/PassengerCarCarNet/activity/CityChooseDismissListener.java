/*
 * Click handler that dismisses the city chooser's permission dialog and leaves the field pointing
 * at the closed dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

class CityChooseDismissListener implements View.OnClickListener
{
	final CityChooseActivity activity;
	
	CityChooseDismissListener(CityChooseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.permissionDialog.dismiss();
	}
	
}
