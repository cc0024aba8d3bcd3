/*
 * Reacts to the result of a car-control command sent from the air screen. A what of 200 with a
 * TboxPowerInfo either reports the power-level "5" case through dialogs, or handles pending
 * operations 4, 5, 6 and 8. For those it stores the returned uuid in pendingText and restarts the
 * timer, so refreshTask runs at once and then every 5 seconds. Any other message dismisses
 * progress, cancels the timeout callback and picks a dialog from the error text.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

class AirHandler implements Handler.Callback {
	private final AirActivity activity;

	AirHandler(final AirActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity == null) {
			return false;
		}

		if (200 == msg.what && msg.obj != null) {
			Logger.debug("zhuyuchen", "下发车控成功");
			if ("5".equals(((TboxPowerInfo) msg.obj).getPowerLevel())) {
				activity.showConfirmDialog(activity.getString(R.string.car_off_message));
				activity.dismissProgress();
				activity.showConfirmDialog(activity.getString(R.string.messages_send_fail));
			} else {

				// Operations other than 4, 5, 6 and 8 schedule nothing and leave the progress
				// showing.
				switch (activity.pendingOperation) {
					case 4:
						activity.pendingText = ((TboxPowerInfo) msg.obj).getUuid();
						activity.resetTimer();
						activity.timer.schedule(activity.refreshTask, 0, 5000);
						break;

					case 5:
						activity.pendingText = ((TboxPowerInfo) msg.obj).getUuid();
						activity.resetTimer();
						activity.timer.schedule(activity.refreshTask, 0, 5000);
						break;

					case 6:
						activity.pendingText = ((TboxPowerInfo) msg.obj).getUuid();
						activity.resetTimer();
						activity.timer.schedule(activity.refreshTask, 0, 5000);
						break;

					case 8:
						activity.pendingText = ((TboxPowerInfo) msg.obj).getUuid();
						activity.resetTimer();
						activity.timer.schedule(activity.refreshTask, 0, 5000);
						break;
				}
			}
		} else {
			activity.dismissProgress();
			activity.commandHandler.removeCallbacks(activity.timeoutTask);

			// When the tbox is offline, arg1 picks the dialog: 5 shows the send-failure text,
			// while 3 and every other value show the car-off text.
			if (msg.obj != null && "tbox.not.online".equals(msg.obj)) {
				if (msg.arg1 == 3) {
					activity.showConfirmDialog(activity.getString(R.string.car_off_message));
				} else if (msg.arg1 == 5) {
					activity.showConfirmDialog(activity.getString(R.string.messages_send_fail));
				} else {
					activity.showConfirmDialog(activity.getString(R.string.car_off_message));
				}
			} else if (msg.obj != null && msg.obj.toString().contains("安防密码错误")) {
				activity.showPurifierDialog("安防密码输入错误，请重新输入!");
			} else {
				activity.showConfirmDialog(activity.getString(R.string.vir_send_error));
			}
		}
		return false;
	}
}
