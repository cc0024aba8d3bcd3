/*
 * Counts timer ticks for a fence command. From the second tick on, if a uuid is set, each tick
 * requests a UI update. Once the counter reaches 13, the next tick restarts the timer.
 */
package com.jh.PassengerCarCarNet.activity;

import java.util.TimerTask;

class FencTimerTask extends TimerTask {
	private final FencSettingDetailActivity activity;

	FencTimerTask(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.debounceCounter >= 13) {
			activity.restartTimer();
		} else {
			activity.debounceCounter++;

			if (activity.uuid != null && activity.debounceCounter > 1) {
				activity.scheduleUiUpdate();
			}
		}
	}
}
