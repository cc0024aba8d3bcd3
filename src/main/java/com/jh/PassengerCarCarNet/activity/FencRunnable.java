/*
 * Queries the fence record for the current car plate and the stored command uuid, sending the
 * reply to refreshHandler. It does nothing until FencHandler has stored a uuid.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import app.response.CarApi;
import app.response.QueryFenceSettingResponseHandler;
import app.common.StringUtils;

class FencRunnable implements Runnable {
	private final FencSettingDetailActivity activity;

	FencRunnable(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(activity.uuid)) {
			return;
		}

		CarApi.getInstance().getFenceRecord(PassengerCarApplication.getInstance().getCurrentCarPlate(),
				activity.uuid, new QueryFenceSettingResponseHandler(activity.refreshHandler));
	}
}
