/*
 * Click dispatcher for the car check screen, keyed on view id. The back image finishes the
 * activity, the detail button opens the instruction dialog, and any other id is ignored.
 */
package com.jh.PassengerCarCarNet.activity;

import android.view.View;

import com.jh.PassengerCarCarNet.R;

class CarCheckClickListener implements View.OnClickListener
{
	final CarCheckActivity activity;
	
	CarCheckClickListener(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View target)
	{
		switch (target.getId())
		{
			case R.id.image_back:
				activity.finish();
				break;
			case R.id.btn_detail:
				activity.showInstructionDialog();
				break;
			default:
				break;
		}
	}
	
}
