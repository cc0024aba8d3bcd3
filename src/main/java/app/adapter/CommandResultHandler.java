/*
 * Handles the reply to the security-password check for RemoteControlAdapter, which arrives through
 * its passwordHandler. In the 200 case it shows progress and sends the selected fence's settings,
 * serialized with the adapter's mode, and the reply goes to statusHandler. In every other case it
 * re-opens the password dialog or shows a failure dialog.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;

import app.response.CarApi;
import app.response.FenceSettingResponseHandler;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.FenceInfo;

class CommandResultHandler implements Handler.Callback {
	final RemoteControlAdapter adapter;
	
	CommandResultHandler(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what)
		{
		case 200 :
			adapter.showProgress( "指令已下发，请稍候…" );
			CarApi.getInstance().setFenceSetting(adapter.context, PassengerCarApplication.getInstance().getCurrentCarPlate(), ((FenceInfo) adapter.items.get(adapter.selectedIndex)).toJson(adapter.mode, false), new FenceSettingResponseHandler(adapter.statusHandler) );
			break;
		default:
			if (msg.obj != null) {
				// Only this exact error text re-prompts for the password. Any other text, or a
				// null object, ends with the failure dialog.
				if ("安防密码错误".equals((String) msg.obj)) {
					adapter.showPasswordDialog("安防密码输入错误，请重新输入");
				} else {
					adapter.showConfirmDialog("验证失败！");
				}
			} else {
				adapter.showConfirmDialog("验证失败！");
			}
			break;
		}
		
		return false;
	}

}
