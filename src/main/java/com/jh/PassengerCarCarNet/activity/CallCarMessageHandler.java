/*
 * Handler callback for the call-car screen that acts only while the activity is active. Message 11
 * sends a safe-key verification for the current car plate and schedules a delayed follow-up.
 * Message 200 reads a car control result, and each result branch updates the shared activity
 * fields locked, firstLoad and retryCount and shows a toast. Result "1" also posts a what-104
 * check ten seconds later until twelve results have been counted.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

import app.common.StringUtils;
import app.response.CarApi;
import app.response.CarCheckupResponseHandler;
import app.response.CarControlResult;
import app.util.Logger;

class CallCarMessageHandler implements Handler.Callback
{
	final CallCarActivity activity;
	
	CallCarMessageHandler(CallCarActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		Logger.logError("devuser", "车控收到轮询结果");
		// Messages that arrive after the activity is no longer active are ignored, so none of its
		// views or fields are touched.
		if (CallCarActivity.active)
		{
			Logger.logError("devuser", "车控收到轮询结果222"+msg.what);
			switch (msg.what)
			{
				case 11:
					// Once any control result has arrived, locked is true, because every result
					// branch below sets it, and later password messages send no new verification.
					if (!activity.locked)
					{
						String password = (String) msg.obj;
						CarApi.getInstance().verifySafeKey(PassengerCarApplication.getInstance().getCurrentCarPlate(), password, new CarCheckupResponseHandler(activity.delayHandler));
						activity.sendDelayedMessage(password);
					}
					break;
				case 200:
					CarControlResult controlResult = (CarControlResult) msg.obj;
					Logger.logError("CallCarActivity", controlResult.toString());
					// retryCount grows on every what-200 message. For example, on the twelfth
					// counted result "1" it reaches 12, is reset to 0, and no further 104 check is
					// posted.
					activity.retryCount++;
					if (controlResult != null && !StringUtils.isEmpty(controlResult.getResult()))
					{
						if ("1".equals(controlResult.getResult()))
						{
							activity.locked = true;
							Logger.logError("CallCarActivity", "车控成功  显示接人中。。");
							Toast.makeText(activity.getApplicationContext(), "车控成功!", Toast.LENGTH_SHORT).show();
							activity.showProgress();
							activity.firstLoad = false;
							if (activity.retryCount == 12)
							{
								activity.retryCount = 0;
							}
							else
							{
								activity.checkHandler.sendEmptyMessageDelayed(104, 10000L);
							}
						}
						else if ("0".equals(controlResult.getResult()))
						{
							activity.firstLoad = true;
							activity.retryCount = 0;
							activity.locked = true;
							Logger.logError("CallCarActivity", "车控失败。。");
							Toast.makeText(activity.getApplicationContext(), "车控执行失败!", Toast.LENGTH_SHORT).show();
						}
						else
						{
							activity.retryCount = 0;
							activity.firstLoad = true;
							activity.locked = true;
							Toast.makeText(activity.getApplicationContext(), "车控条件不满足!", Toast.LENGTH_SHORT).show();
						}
						
					}
					break;
			}
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	
}
