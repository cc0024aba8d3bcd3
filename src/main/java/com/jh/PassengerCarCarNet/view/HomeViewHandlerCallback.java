package com.jh.PassengerCarCarNet.view;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of HomeView's handler; no message is posted to it, so it handles none.
 */
class HomeViewHandlerCallback implements Handler.Callback {
	final HomeView view;

	HomeViewHandlerCallback(HomeView view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message message) {
		// Returning false lets the Handler go on to its own handleMessage.
		return false;
	}
}
