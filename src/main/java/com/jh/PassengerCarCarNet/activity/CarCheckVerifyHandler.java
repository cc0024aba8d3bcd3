/*
 * Handles the safety-key verification reply for a car check, and is ignored once the activity is
 * finishing. Message 200 starts the check. Any other code closes the waiting dialog; if the reply
 * text is the wrong-password message it reprompts for the password, and otherwise it shows a
 * generic failure dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

class CarCheckVerifyHandler implements Handler.Callback
{
	final CarCheckActivity activity;
	
	CarCheckVerifyHandler(CarCheckActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		if (activity != null && !activity.isFinishing())
		{
			switch (msg.what)
			{
				case 200:
					activity.startCheck();
					break;
				default:
					activity.waitingDialog.dismiss();
					if (msg.obj != null)
					{
						if (((String) msg.obj).equals("安防密码错误"))
						{
							activity.showPasswordDialog("安防密码输入错误，请重新输入");
						}
						else
						{
							activity.showMessageDialog("验证失败！");
						}
					}
					else
					{
						activity.showMessageDialog("验证失败！");
					}
					break;
			}
		}
		return false;
	}
	
}
