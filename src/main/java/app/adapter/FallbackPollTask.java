/*
 * The first poll task held by RemoteControlAdapter. It counts exactly as TimerPollTask does, and
 * resetTimer replaces it before QueryResultHandler schedules polling.
 */
package app.adapter;

import java.util.TimerTask;

class FallbackPollTask extends TimerTask {
	final RemoteControlAdapter adapter;
	
	FallbackPollTask( RemoteControlAdapter remotecontroladapter )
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
