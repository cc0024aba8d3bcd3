/*
 * Takes the safety password entered for a car check. Empty input shows a prompt dialog. Otherwise
 * the confirm dialog closes, a waiting dialog opens and the key is verified, with the reply posted
 * to progressHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.common.StringUtils;
import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

class CarCheckPasswordCallback implements InputCallback
{
	final CarCheckActivity activity;
	
	CarCheckPasswordCallback(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onInput(String value)
	{
		if (StringUtils.isEmpty(value))
		{
			activity.showMessageDialog("请输入安防密码");
		}
		else
		{
			activity.confirmDialog.dismiss();
			
			// 调用接口
			activity.showWaitingDialog();
			CarApi.getInstance().verifySafeKey(activity, value, new ActivityResponseCallback(activity.progressHandler));
		}
	}
	
}
