/*
 * Counts timer runs for RemoteControlAdapter. Run 1, at time 0, only counts. Runs 2 to 13, 5 s
 * apart, each post a query while a token exists. Run 14 sees 13 and calls resetTimer, which
 * cancels this timer.
 */
package app.adapter;

import java.util.TimerTask;

class TimerPollTask extends TimerTask {
	final RemoteControlAdapter adapter;
	
	TimerPollTask(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}
	
	@Override
	public void run() {
		if (adapter.elapsedTicks < 13) {
			adapter.elapsedTicks++;
			if ((adapter.token != null) && (adapter.elapsedTicks > 1)) {
				adapter.scheduleTick();
			}
		} else {
			adapter.resetTimer();
		}
	}
}
