/*
 * Handles the reply to a fence command. A what of 200 with a TboxPowerInfo stores its uuid and
 * restarts the timer, so refreshTask runs at once and then every 5 seconds. It also posts
 * updateRunnable to run after 60 seconds. Power level "5" instead reports a send failure. Every
 * other message shows an offline or fence-error text and dismisses progress.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

class FencHandler implements Handler.Callback {
	private final FencSettingDetailActivity activity;

	FencHandler(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity == null) {
			return false;
		}

		switch (msg.what) {
			case 200:
				if (msg.obj != null) {
					TboxPowerInfo tboxPowerInfo = (TboxPowerInfo) msg.obj;

					if ("5".equals(tboxPowerInfo.getPowerLevel())) {
						activity.showMessage(activity.getString(R.string.messages_send_fail));
						activity.dismissProgress();
						return false;
					}

					activity.uuid = tboxPowerInfo.getUuid();
					activity.restartTimer();

					activity.debounceTimer.schedule(activity.refreshTask, 0, 5000);
					activity.commandHandler.postDelayed(activity.updateRunnable, 60 * 1000);

					break;
				} else {
					activity.dismissProgress();
					break;
				}

			default:
				if (msg.obj instanceof String && "tbox.not.online".equals(msg.obj)) {
					// An arg1 of 5 gives the send-failure text; 3 and any other value give the
					// car-off text.
					if (msg.arg1 == 3) {
						activity.showMessage(activity.getString(R.string.car_off_message));
					} else if (msg.arg1 == 5) {
						activity.showMessage(activity.getString(R.string.messages_send_fail));
					} else {
						activity.showMessage(activity.getString(R.string.car_off_message));
					}
				} else {
					// A commandType of 1 picks the setting-error toast, and any other value picks
					// the cancel toast.
					if (activity.commandType != 1) {
						Toast.makeText(activity, R.string.error_fence_setting_cancel, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity, R.string.error_fence_setting_error, Toast.LENGTH_SHORT).show();
					}
				}

				activity.dismissProgress();
				break;
		}
		return false;
	}
}
