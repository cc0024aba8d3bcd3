/*
 * Listens for car-state broadcasts and, while a seat-ventilation command is pending, turns the
 * reported result for action "18" into feedback. Success shows a toast; failure or an unknown
 * result shows an alert. Each branch closes the wait dialog, stops the poll timer, removes the 60
 * s timeout and clears commandPending. The success and failure branches also request the car
 * status again.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

public class SeatVentilationBroadcastReceiver extends BroadcastReceiver {
	final SeatVentilationActivity activity;

	public SeatVentilationBroadcastReceiver(SeatVentilationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity == null) {
			return;
		}

		if (!intent.getAction()
				.equals("com.jh.PassengerCarCarNet.carstate")) {
			return;
		}

		// Without a car or a pending command, stray broadcasts must not close dialogs or reset the
		// timer.
		if (activity.carId == null || !activity.commandPending) {
			return;
		}

		String result = intent.getStringExtra("result");
		String action = intent.getStringExtra("action");

		// Only action "18" is handled; any other action leaves commandPending set.
		if ("18".equals(action)) {
			if ("1".equals(result)) {
				Toast.makeText(activity, R.string.send_success,
						Toast.LENGTH_SHORT).show();
                /* 发送成功，弹成功提示；取消请求超时延时处理；查询车辆状态 */
				activity.dismissWaitDialog();
				activity.resetCommandTimer();
				// what = 0 marks this status query as a follow-up to a command result.
				activity.queryVehicleState(activity.carId, 0, false);
				activity.commandHandler
						.removeCallbacks(activity.timeoutRunnable);
				// Cleared last, so any later broadcast for the same command is ignored by the
				// check above.
				activity.commandPending = false;
			} else if ("0".equals(result)) {
                /* 所有失败；取消请求超时延时处理，弹失败提示；查询车辆状态 */
				activity.showAlert(activity.getString(R.string.send_all_fail));
				activity.dismissWaitDialog();
				activity.resetCommandTimer();
				activity.queryVehicleState(activity.carId, 0, false);
				activity.commandHandler
						.removeCallbacks(activity.timeoutRunnable);
				activity.commandPending = false;
			} else {
                /* 都不是以上情况，为未知状态，弹出未知提示 */
				activity.showAlert(activity.getString(R.string.send_unknown));
				// Unlike the other two branches, the unknown result does not request the car
				// status again.
				activity.dismissWaitDialog();
				activity.resetCommandTimer();
				activity.commandHandler
						.removeCallbacks(activity.timeoutRunnable);
				activity.commandPending = false;
			}
		}
	}
}
