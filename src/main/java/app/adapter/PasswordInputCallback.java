/*
 * Receives the text from the security-password dialog. Empty input shows a prompt and leaves the
 * dialog open. Any other input closes the dialog and sends the password for verification, and the
 * reply goes through passwordHandler to CommandResultHandler.
 */
package app.adapter;

import app.common.StringUtils;
import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;

class PasswordInputCallback implements InputCallback {
	final RemoteControlAdapter adapter;
	
	PasswordInputCallback(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}
	
	@Override
	public void onInput(String s) {
		if ( StringUtils.isEmpty(s) ) {
			adapter.showConfirmDialog("请输入安防密码");
		}
		else {
			adapter.passwordDialog.dismiss();
			CarApi.getInstance().verifySafeKey(adapter.context, s, new ActivityResponseCallback( adapter.passwordHandler));
		}
	}
	
}
