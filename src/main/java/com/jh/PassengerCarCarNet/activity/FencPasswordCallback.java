/*
 * Takes the security password entered in the fence dialog and verifies it through
 * CarApi.verifySafeKey, with the reply posted to statusHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.response.ActivityResponseCallback;
import app.response.CarApi;
import app.util.InputCallback;
import app.common.StringUtils;

class FencPasswordCallback implements InputCallback {
	private final FencSettingDetailActivity activity;

	FencPasswordCallback(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onInput(String value) {
		// An empty entry shows a prompt and leaves the dialog open.
		if (StringUtils.isEmpty(value)) {
			activity.showMessage("请输入安防密码");
			return;
		}

		activity.confirmDialog.dismiss();

		CarApi.getInstance().verifySafeKey(
			activity, value, new ActivityResponseCallback(activity.statusHandler)
		);
	}
}
